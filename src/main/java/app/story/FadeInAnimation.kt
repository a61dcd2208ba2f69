/*
 * Runs one timed animation of a progress value from 0 to 1, with ProgressOffsetUpdater given both
 * alpha bounds and both float states, then calls the callback held in onComplete.
 */
package app.story

import app.internal.AnimationRunner
import app.internal.AnimationSpecs
import app.internal.Easing
import app.state2.FloatState
import app.state2.MutableState

internal class FadeInAnimation(
    private val startAlpha: Float,
    private val endAlpha: Float,
    private val fromState: FloatState,
    private val toState: FloatState,
    private val onComplete: MutableState<() -> Unit>
) {
    suspend fun animate() {
        val spec = AnimationSpecs.timed(235, 0, Easing.DEFAULT, 2)
        val updater = ProgressOffsetUpdater(startAlpha, endAlpha, fromState, toState, 0)
        AnimationRunner.animate(0.0f, 1.0f, spec, updater, 4)
        // The callback is read only after the animation returns, so a cancellation or exception
        // from AnimationRunner skips it.
        onComplete.value()
    }
}
