package app.chat

import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * R8-merged offset blocks under the minified name app.chat.dh_2. Kind 4 places the display picture
 * (AvatarBoxContent) at the top-left corner of its current [bounds] (r3.c_2, in pixels).
 */
class dh_2(private val bounds: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(density: Any?): Any? = when (kind) {
        4 -> {
            val rect = bounds as r3.c_2
            IntOffset(rect.a.roundToInt(), rect.b.roundToInt())
        }
        else -> throw IllegalStateException("app.chat.dh_2 kind $kind has no body here")
    }
}
