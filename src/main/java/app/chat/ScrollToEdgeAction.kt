/*
 * run passes scrollState's start value and a negative target to e1_2.c, then calls onComplete once
 * that call returns.
 */
package app.chat

import app.internal.d_2
import app.internal.e1_2
import app.internal.x_2
import app.state2.h1_2
import app.state2.i1_2
import kotlin.math.roundToInt

internal class ScrollToEdgeAction(
    private val offset: Float,
    private val onComplete: () -> Unit,
    private val scrollState: h1_2,
    private val viewportState: i1_2,
) {
    suspend fun run() {
        val start = scrollState.g()
        // The target is the larger of viewportState.g() and the rounded offset, negated: with g()
        // = 200 and offset 150.6, the target is -200.0.
        val target = -viewportState.g().coerceAtLeast(offset.roundToInt()).toFloat()
        e1_2.c(
            start = start,
            end = target,
            spec = d_2.l(380, easing = x_2.a),
            update = FloatSliderLambda(scrollState, 0),
        )
        onComplete()
    }
}
