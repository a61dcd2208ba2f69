/*
 * Turns a four-edge bounds value into either a packed integer offset or a series of draw calls,
 * depending on the mode fixed at construction. Every mode except 2 rounds the a and b edges and
 * packs them into one Long. Mode 2 treats its input as the draw receiver. It issues calls for an
 * outer path with the inner area cut out, four third-lines, one call on the full bounds and eight
 * corner segments. All geometry is read from bounds on each call.
 */
package app.chat

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.roundToInt

/**
 * Computes an offset from [bounds], or (mode 2) draws a shaded frame with a rule-of-thirds grid,
 * an outline and corner markers around [bounds].
 */
class CanvasDrawer(
    @JvmField val bounds: r3.c_2,
    @JvmField val mode: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (mode) {
            // The rounded a goes in the high 32 bits and the rounded b in the low 32 bits. Masking
            // b keeps a negative value from sign-extending over a. For example, a = 10.4 and b =
            // -3.6 round to 10 and -4, which pack as 0x0000000AFFFFFFFC.
            0 -> return i5.j_2(bounds.a.roundToInt().toLong().shl(32) or (bounds.b.roundToInt().toLong() and 0xFFFFFFFFL))

            // Modes 1 and 3 and the fallback branch compute exactly the same packed value as mode
            // 0.
            1 -> return i5.j_2(bounds.a.roundToInt().toLong().shl(32) or (bounds.b.roundToInt().toLong() and 0xFFFFFFFFL))

            2 -> {
                val drawScope = input as u3.e_2
                val borderColor = s3.w_2.c(0.68f, s3.w_2.b)
                // The inner rectangle is the bounds pulled in by this margin on every side. With
                // bounds 0, 0, 300, 200 and a margin m, it spans m, m, 300 - m, 200 - m.
                val margin = drawScope.h0(0.75f)
                val left = bounds.a
                val innerLeft = left + margin
                val top = bounds.b
                val innerTop = top + margin
                val right = bounds.c
                val innerRight = right - margin
                val bottom = bounds.d
                val innerBottom = bottom - margin
                // Even-odd path: the whole canvas minus the inner rectangle.
                val outer = s3.l.a()
                val androidPath = outer.a
                outer.l(1)
                // The receiver's size arrives packed as float bits, with the width in the high
                // half and the height in the low half, which is the same layout the later points
                // are built with.
                val width = Float.fromBits((drawScope.d() shr 32).toInt())
                val height = Float.fromBits((drawScope.d() and 0xFFFFFFFFL).toInt())
                if (width.isNaN() || height.isNaN()) {
                    s3.l.b("Invalid rectangle, make sure no value is NaN")
                }
                // One RectF is created lazily and reused for both rectangles. Path.addRect copies
                // its coordinates into the path, so overwriting the RectF for the inner rectangle
                // does not move the outer one.
                if (outer.b == null) {
                    outer.b = RectF()
                }
                outer.b!!.set(0.0f, 0.0f, width, height)
                androidPath.addRect(outer.b!!, Path.Direction.CCW)
                // Each rectangle is checked for NaN just before it is added, and both checks use
                // the same message.
                if (innerLeft.isNaN() || innerTop.isNaN() || innerRight.isNaN() || innerBottom.isNaN()) {
                    s3.l.b("Invalid rectangle, make sure no value is NaN")
                }
                if (outer.b == null) {
                    outer.b = RectF()
                }
                outer.b!!.set(innerLeft, innerTop, innerRight, innerBottom)
                androidPath.addRect(outer.b!!, Path.Direction.CCW)
                u3.e_2.G0(drawScope, outer, borderColor, null, 0, 60)
                val white = s3.w_2.d
                val gridColor = s3.w_2.c(0.48f, white)
                val gridWidth = drawScope.h0(0.9f)
                // Grid lines sit at one and two thirds of the span. With left = 30 and right = 330
                // the span is 300, so the vertical lines run at x = 130 and x = 230 from top to
                // bottom.
                val spanX = right - left
                val stepX = spanX / 3.0f
                // Unlike the rounded offset of the other modes, these points pack raw float bits,
                // so fractional positions are kept.
                u3.e_2.X(drawScope, gridColor, (left + stepX).let { (it.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL) }, (left + stepX).let { (it.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL) }, gridWidth, 0, 496)
                u3.e_2.X(drawScope, gridColor, (spanX * 2.0f / 3.0f + left).let { (it.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL) }, (spanX * 2.0f / 3.0f + left).let { (it.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL) }, gridWidth, 0, 496)
                // The horizontal lines repeat the same split over bottom minus top and run from
                // left to right.
                val spanY = bottom - top
                val stepY = spanY / 3.0f
                u3.e_2.X(drawScope, gridColor, left.let { (it.toRawBits().toLong() shl 32) or ((top + stepY).toRawBits().toLong() and 0xFFFFFFFFL) }, right.let { (it.toRawBits().toLong() shl 32) or ((top + stepY).toRawBits().toLong() and 0xFFFFFFFFL) }, gridWidth, 0, 496)
                u3.e_2.X(drawScope, gridColor, left.let { (it.toRawBits().toLong() shl 32) or ((spanY * 2.0f / 3.0f + top).toRawBits().toLong() and 0xFFFFFFFFL) }, right.let { (it.toRawBits().toLong() shl 32) or ((spanY * 2.0f / 3.0f + top).toRawBits().toLong() and 0xFFFFFFFFL) }, gridWidth, 0, 496)
                u3.e_2.M(drawScope, s3.w_2.c(0.88f, white), bounds.k(), bounds.i(), 0.0f, u3.i_2(drawScope.h0(1), 0.0f, 0, 0, null, 30), null, 0, 104)
                // Corner markers.
                val markerLength = drawScope.h0(24)
                val markerWidth = drawScope.h0(4)
                u3.e_2.X(drawScope, white, bounds.k(), ((left + markerLength).toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL), markerWidth, 0, 496)
                u3.e_2.X(drawScope, white, bounds.k(), (left.toRawBits().toLong() shl 32) or ((top + markerLength).toRawBits().toLong() and 0xFFFFFFFFL), markerWidth, 0, 496)
                u3.e_2.X(drawScope, white, bounds.l(), ((right - markerLength).toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL), markerWidth, 0, 496)
                u3.e_2.X(drawScope, white, bounds.l(), (right.toRawBits().toLong() shl 32) or ((top + markerLength).toRawBits().toLong() and 0xFFFFFFFFL), markerWidth, 0, 496)
                u3.e_2.X(drawScope, white, bounds.d(), ((left + markerLength).toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL), markerWidth, 0, 496)
                u3.e_2.X(drawScope, white, bounds.d(), (left.toRawBits().toLong() shl 32) or ((bottom - markerLength).toRawBits().toLong() and 0xFFFFFFFFL), markerWidth, 0, 496)
                u3.e_2.X(drawScope, white, bounds.e(), ((right - markerLength).toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL), markerWidth, 0, 496)
                u3.e_2.X(drawScope, white, bounds.e(), (right.toRawBits().toLong() shl 32) or ((bottom - markerLength).toRawBits().toLong() and 0xFFFFFFFFL), markerWidth, 0, 496)
                // Mode 2 only issues draw calls, so it returns Unit instead of a packed value.
                return Unit
            }

            3 -> return i5.j_2(bounds.a.roundToInt().toLong().shl(32) or (bounds.b.roundToInt().toLong() and 0xFFFFFFFFL))

            else -> return i5.j_2(bounds.a.roundToInt().toLong().shl(32) or (bounds.b.roundToInt().toLong() and 0xFFFFFFFFL))
        }
    }
}
