/*
 * Each call applies the fraction and size fixed at construction to the object passed in, which
 * must be of the type the chosen kind casts to. Kind 3 and any unmatched kind return a packed
 * long; every other kind returns Unit.
 */
package app.chat

import kotlin.math.roundToInt

import app.util.HashUtils as MathHelpers

/**
 * Animation step chosen by [kind]: a canvas bar (0), graphics-layer scale and rotation (1),
 * alpha and vertical slide (2 and 4), or a rounded offset (3 and the rest).
 */
class AnimationStepLambda(val fraction: Float, val size: Float, val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                val drawScope = p1 as u3.e_2
                val fullPx = drawScope.h0(52f)
                val targetPx = drawScope.h0(size)
                // The scope's size long carries the width in its high 32 bits and the height in
                // its low 32 bits, each as raw float bits. halfHeight is half of the low part.
                val halfHeight = Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) / 2.0f
                val minRadiusPx = drawScope.h0(3f)
                val halfFull = fullPx / 2.0f
                val width = Float.fromBits((drawScope.d() shr 32).toInt())
                // Grows linearly from the current width at fraction 0 to fullPx at fraction 1. For
                // example, width 100, fullPx 156 and fraction 0.5 give 100 + 56 × 0.5 = 128. The
                // height below works the same way.
                val rectWidth = (fullPx - Float.fromBits((drawScope.d() shr 32).toInt())) * fraction + width
                val height = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
                val rectHeight = (fullPx - Float.fromBits((drawScope.d() and 0xffffffffL).toInt())) * fraction + height
                val radius = MathHelpers.interpolate(halfFull, minRadiusPx, fraction, minRadiusPx)
                val color = s3.d0_2.d(4281569516L)
                // Offsets, sizes and corner radii are packed as two floats in one long
                val topLeft = (((targetPx - halfFull) * fraction).toRawBits().toLong() shl 32) or
                    (((halfHeight - halfFull) * fraction).toRawBits().toLong() and 0xffffffffL)
                val rectSize = (rectWidth.toRawBits().toLong() shl 32) or (rectHeight.toRawBits().toLong() and 0xffffffffL)
                // Both halves hold the same radius, so the x and y parts of the corner radius are
                // equal.
                val cornerRadius = (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
                u3.e_2.G(drawScope, color, topLeft, rectSize, cornerRadius, null, 240)
                Unit
            }
            1 -> {
                val layer = p1 as s3.r0_2
                layer.m(fraction)
                layer.n(fraction)
                layer.k(size)
                Unit
            }
            2 -> {
                val layer = p1 as s3.r0_2
                layer.c(fraction)
                // The second value falls from size at fraction 0 to 0 at fraction 1.
                layer.z((1.0f - fraction) * size)
                Unit
            }
            3 -> {
                p1 as i5.c_2
                val x = fraction.roundToInt()
                // The rounded fraction goes in the high 32 bits and the rounded size in the low
                // 32. Masking the low part keeps a negative size from sign-extending over the high
                // part. For example, fraction 2.6 and size 10.4 give (3 shl 32) or 10.
                i5.j_2((size.roundToInt().toLong() and 0xffffffffL) or (x.toLong() shl 32))
            }
            4 -> {
                val layer = p1 as s3.r0_2
                layer.c(fraction)
                layer.z((1.0f - fraction) * size)
                Unit
            }
            else -> {
                // Same packing as kind 3; every kind not matched above lands here.
                p1 as i5.c_2
                val x = fraction.roundToInt()
                i5.j_2((size.roundToInt().toLong() and 0xffffffffL) or (x.toLong() shl 32))
            }
        }
    }
}
