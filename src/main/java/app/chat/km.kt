package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.avatar.AvatarComposables
import app.avatar.DisplayPictureState
import x2.ComposeBridge

/**
 * R8-merged content lambdas under the minified name app.chat.km. Kind 21 is AvatarComposables.avatarHost's
 * content under the provided display-picture state: the host's [a] (its content) and over it, in the
 * same box, the full-screen display picture of [b] (which draws nothing while no picture is open).
 */
class km(private val kind: Int, private val a: Any?, private val b: Any?) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        when (kind) {
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val content = a as Function2<Composer, Int, Any?>
                val state = b as DisplayPictureState
                ComposeBridge.call(composer, changed) {
                    Box(Modifier.fillMaxSize()) {
                        ComposeBridge.Lowered { c, _ ->
                            content.invoke(c, 0)
                            AvatarComposables.displayPicture(state, c, 0)
                        }
                    }
                }
            }
            else -> throw IllegalStateException("app.chat.km kind $kind has no body here")
        }
    }
}
