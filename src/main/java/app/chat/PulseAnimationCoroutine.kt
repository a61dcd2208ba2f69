/*
 * Winds down a pulse animation. If the shared running flag is set and loading has finished, alpha
 * first springs to zero. Then both animatables snap to zero, the visible flag clears, and the
 * alpha and scale targets reset to 1 and 0.5.
 */
package app.chat

import app.internal.AnimationSpecs
import bare.Animatable
import app.state2.FloatState
import app.state2.MutableState
import kotlin.jvm.internal.Ref
import x2.setFloatValue

class PulseAnimationCoroutine(
    private val running: Ref.BooleanRef,
    private val alphaAnimatable: Animatable<Float, Any>,
    private val scaleAnimatable: Animatable<Float, Any>,
    private val loadingState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val alphaTarget: FloatState,
    private val scaleTarget: FloatState,
) {
    suspend fun run(): Any? {
        if (running.element) {
            AppActions.instance
            if (!loadingState.value) {
                alphaAnimatable.animateTo(
                    0.0f,
                    AnimationSpecs.spring(1.0f, 1500.0f),
                )
            }
        }
        // This runs after animateTo returns, or directly when the spring was skipped, so both
        // paths end at zero.
        alphaAnimatable.snapTo(0.0f)
        scaleAnimatable.snapTo(0.0f)
        AppActions.instance
        visibleState.value = false
        alphaTarget.setFloatValue(1.0f)
        scaleTarget.setFloatValue(0.5f)
        return Unit
    }
}
