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
import app.avatar.DisplayPictureRequest
import app.avatar.DisplayPictureState
import x2.ComposeBridge

/**
 * R8-merged modifier factories (Modifier.composed) under the minified name app.call.p0_2. Kind 4 is
 * AvatarComposables.updatePlaceholder's: the avatar it modifies opens its picture ([model], or the initials
 * of [fallbackName]) full screen when tapped, under the nearest avatarHost, growing from where the avatar
 * is; [onEdit], when given, is offered as the picture's edit button and runs once the picture closes.
 * The tap does nothing while not [enabled], or outside an avatarHost. The open's steps are those of the
 * first commit's app.story.ActionLambda7's last case (stories', still left out).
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

    @Suppress("UNCHECKED_CAST")
    private fun open(controller: DisplayPictureState, bounds: r3.c_2, editAction: x2.c1_2<*>) {
        val name = fallbackName!!
        // An avatar one pixel wide or tall or less (not laid out yet) opens nothing.
        if (bounds.c - bounds.a <= 1f || bounds.d - bounds.b <= 1f) return
        // A new request drops an edit picked on the one before and gets the next id.
        controller.selectedId = null
        controller.requestCounter.value = controller.requestCounter.value + 1L
        controller.request.value = DisplayPictureRequest(controller.requestCounter.value, model, name, bounds, editAction as x2.c1_2<Any?>)
        controller.visible.value = true
    }
}
