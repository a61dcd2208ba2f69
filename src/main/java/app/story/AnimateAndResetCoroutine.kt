/*
 * Runs one spring animation of a progress value from 0 to 1, handing each frame to a
 * ProgressOffsetUpdater built from both offsets and both states, then zeroes firstState's progress
 * and secondState's scale.
 */
package app.story

import app.internal.AnimationRunner
import app.internal.AnimationSpecs
import app.state2.FloatState

class AnimateAndResetCoroutine(
    private val startOffset: Float,
    private val endOffset: Float,
    private val firstState: FloatState,
    private val secondState: FloatState
) {
    suspend fun run() {
        val spec = AnimationSpecs.spring(0.8f, 450f)
        AnimationRunner.animate(
            startValue = 0f,
            endValue = 1f,
            spec = spec,
            consumer = ProgressOffsetUpdater(
                startOffset,
                endOffset,
                firstState,
                secondState,
                1
            )
        )
        // These resets come after the suspending animate call, so they run only once it has
        // returned.
        firstState.setProgressValue(0f)
        secondState.setScaleValue(0f)
    }
}
