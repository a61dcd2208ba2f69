/*
 * Sets up a graphics layer from a target rectangle. It uses the rectangle's left and top edges,
 * and its width and height divided by the packed inputSize, with width in the high 32 bits and
 * height in the low 32.
 */
package app.chat

import kotlin.ranges.coerceAtLeast

class ThumbnailTransformBlock(
    @JvmField val bounds: r3.c_2,
    @JvmField val inputSize: Long,
    @JvmField val progress: Float
) : Function1<s3.r0_2, Unit> {
    override fun invoke(graphicsLayer: s3.r0_2) {
        graphicsLayer.u(s3.d0_2.h(0.0f, 0.0f))
        graphicsLayer.y(bounds.a)
        val top = bounds.b
        graphicsLayer.z(top)
        val width = (bounds.c - bounds.a).coerceAtLeast(1.0f)
        // Both sizes are floored at 1, so there is no division by zero. A 200-wide rectangle over
        // a 400-wide input gives 0.5.
        graphicsLayer.m(width / (inputSize shr 32).toInt().coerceAtLeast(1))
        graphicsLayer.n((bounds.d - top).coerceAtLeast(1.0f) / (inputSize and 0xffffffffL).toInt().coerceAtLeast(1))
        graphicsLayer.c(1.0f)
        // The value passed to c2.g_2.a falls from 6 at progress 0 to 0 at progress 1.
        graphicsLayer.r(c2.g_2.a((1.0f - progress) * 6.0f))
        graphicsLayer.g(true)
    }
}
