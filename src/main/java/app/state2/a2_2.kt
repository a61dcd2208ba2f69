package app.state2

import app.avatar.DisplayPictureRequest
import app.avatar.DisplayPictureState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8-merged suspend blocks under the minified name app.state2.a2_2, run by LaunchedEffect. Kind 4 is the
 * display picture's animation (AvatarComposables.displayPicture, keyed on the request and whether it is
 * open): [a] the state, [b] the progress (l1.c_2), [c] the request drawn. The first commit's
 * PublicLinkCoroutine.animateAvatar (lib's, still left out) holds the same steps.
 */
class a2_2(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        4 -> {
            animate(a as DisplayPictureState, b as l1.c_2, c as DisplayPictureRequest)
            Unit
        }
        else -> throw IllegalStateException("app.state2.a2_2 kind $kind has no body here")
    }

    private suspend fun animate(state: DisplayPictureState, progress: l1.c_2, request: DisplayPictureRequest) {
        if (state.isOpen()) {
            // A new picture opens from its source bounds: the progress starts again at zero.
            if ((progress.d() as Number).toFloat() > 0.001f) progress.e(0f)
            progress.c(1f, l1.d_2.l(320, easing = l1.x_2.a))
        } else {
            progress.c(0f, l1.d_2.l(260, easing = l1.x_2.a))
            // The state may have changed while the hide animation ran: the request is cleared only if it is
            // still the one drawn and still hidden.
            if (!state.isOpen() && state.request.value?.id == request.id) {
                // The edit button (CallActionReference kind 27) picked this request: its edit action runs once
                // the picture is closed, after the state is cleared.
                val selected = state.selectedId
                val onEdit = if (selected != null && selected == request.id) state.request.value?.editAction?.value else null
                state.selectedId = null
                state.request.value = null
                (onEdit as Function0<*>?)?.invoke()
            }
        }
    }
}
