// Stand-in: an R8 pool of library lambdas under the readable name handlers.StateDirectionLambda; the one kind its
// caller makes (21, app.signal.keys.UiUtils' pager defaults) is PagerDefaults.flingBehavior's final-snapping-bound
// lambda: calculateFinalSnappingBound(state, layoutDirection, snapPositionalThreshold 0.5, velocity, lower, upper).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package handlers

import androidx.compose.foundation.gestures.snapping.calculateFinalSnappingBound

class StateDirectionLambda(
    private val kind: Int, private val state: z1.x_2, private val layoutDirection: i5.m_2,
) : Function3<Float, Float, Float, Float> {
    override fun invoke(flingVelocity: Float, lowerBound: Float, upperBound: Float): Float =
        calculateFinalSnappingBound(state.real, layoutDirection, 0.5f, flingVelocity, lowerBound, upperBound)
}
