package app.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import app.avatar.AvatarComposables
import app.state2.MutableState
import app.story.ActionLambda7
import app.avatar.DisplayPictureState
import x2.ComposeBridge

/**
 * R8-merged modifier factories (Modifier.composed) under the minified name app.call.p0_2. Kind 4 is
 * AvatarComposables.updatePlaceholder's: the avatar it modifies opens its picture ([model], or the initials
 * of [fallbackName]) full screen when tapped, under the nearest avatarHost, growing from where the avatar
 * is; [onEdit], when given, is offered as the picture's edit button and runs once the picture closes.
 * The tap does nothing while not [enabled], or outside an avatarHost; the open is app.story.ActionLambda7's last case.
 */
class p0_2(
    private val kind: Int,
    private val onEdit: Any?,
    private val model: Any?,
    private val fallbackName: String?,
    private val enabled: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        if (kind != 4) throw IllegalStateException("app.call.p0_2 kind $kind has no body here")
        var result = modifier as Modifier
        ComposeBridge.call(composer as Composer, 0) { result = pictureSource(result) }
        return result
    }

    @Composable
    private fun pictureSource(modifier: Modifier): Modifier {
        val controller = AvatarComposables.avatarLocal.current as DisplayPictureState?
        val sourceBounds = remember { mutableStateOf(r3.c_2(0f, 0f, 0f, 0f)) }
        val editAction = x2.j_2.A(onEdit, currentComposer)
        return modifier
            .onGloballyPositioned { sourceBounds.value = r3.c_2(it.boundsInRoot()) }
            .clickable(enabled = enabled && controller != null) {
                open(controller ?: return@clickable, sourceBounds.value, editAction)
            }
    }

    // The open's steps are ActionLambda7's last case (the avatar's bounds handed in a state, as that case reads them).
    private fun open(controller: DisplayPictureState, bounds: r3.c_2, editAction: x2.c1_2<*>) {
        ActionLambda7(controller, model, fallbackName, x2.l1_2(bounds) as Any?, editAction as MutableState<*>, 16).invoke()
    }
}
