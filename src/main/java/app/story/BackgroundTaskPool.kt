package app.story

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch blocks that BackgroundTasks.kt holds as top-level functions, under the one name R8 gave
 * them, selected by [kind] (the null completion is the lowered form's continuation slot). Only the kind
 * that first-commit code in the build launches is here:
 * 21: the swipe row's snap-back (app.chat.SwipeDismissAction when a drag ends short of the dismiss
 *     threshold; DispatchAction(9) as the drag's cancel). It repeats BackgroundTasks.kt's animateFloat,
 *     which stays out with that file: the float state animates from its value down to 0 over 260 ms with
 *     the standard easing, written frame by frame as FloatSliderLambda(state, 1) writes it.
 * Other kinds (19 conference call after the permission grant, 20 turnOffPasscode) are not written: their
 * callers are out.
 */
class BackgroundTasks(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            21 -> {
                val state = target as x2.h1_2
                animate(state.g(), 0f, 0f, tween(260, easing = FastOutSlowInEasing)) { value, _ -> state.h(value) }
            }
            else -> throw UnsupportedOperationException("BackgroundTasks($kind) is not joined")
        }
    }
}
