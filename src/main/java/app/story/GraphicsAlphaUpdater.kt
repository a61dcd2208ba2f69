/*
 * When invoked with a scope, it passes scope.c the float that MathHelpers.roundScaledSum builds
 * from startAlpha, fraction and endAlpha.
 */
package app.story

import app.util2.MathHelpers

class GraphicsAlphaUpdater(private val startAlpha: l1.c_2, private val endAlpha: Float, private val fraction: x2.h1_2, private val mode: Int) :
    Function1<s3.r0_2, Unit> {
    override fun invoke(scope: s3.r0_2) {
            scope.c(MathHelpers.roundScaledSum((startAlpha.d() as Number).toFloat(), fraction.g(), endAlpha).toFloat())
    }
}
