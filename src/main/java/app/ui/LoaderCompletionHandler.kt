package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * TimedFlowLambda's per-frame callback of its two-second run: when the run reaches its end, [visible] is
 * cleared, once ([done] is shared with the caller); [timeout] is the run's timeout.
 */
class LoaderCompletionHandler(
    private val done: Ref.BooleanRef,
    private val timeout: Long,
    private val visible: MutableState<Boolean>,
) : (Animatable<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        if (!done.element && animatable.value >= 1f) {
            done.element = true
            visible.value = false
        }
    }
}
