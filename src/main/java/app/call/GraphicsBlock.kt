/*
 * Turns one progress value, fixed at construction, into calls chosen by kind. Most kinds pass
 * progress unchanged to s3.r0_2.c, kinds 4, 5, 6, 8 and 20 derive other values from it, and kinds
 * 7, 12 and 19 cast the argument to u3.e_2 and draw. Each branch casts without checking, so the
 * argument's type must match kind. Any kind not listed takes the plain path.
 */
package app.call

import app.chat.radiusForProgress
import u3.b
import u3.h
import u3.i
import u3.p

/** Graphics-layer and canvas callbacks driven by a single animated [progress] value. */
class GraphicsBlock(progress: Float, kind: Int) : Function1<Any?, Any?> {
    @JvmField val kind: Int = kind
    @JvmField val progress: Float = progress

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (p1 as s3.r0_2).c(progress)
            1 -> (p1 as s3.r0_2).c(progress)
            2 -> (p1 as s3.r0_2).c(progress)
            3 -> (p1 as s3.r0_2).c(progress)
            4 -> {
                val layer = p1 as s3.r0_2
                val value = progress
                // Progress 0..1 gives 0.94..1.0 for both m and n and 0.74..1.0 for c; at 0.5 these
                // are 0.97 and 0.87.
                val scale = 0.06f * value + 0.94f
                layer.m(scale)
                layer.n(scale)
                layer.c(value * 0.26f + 0.74f)
            }
            5 -> (p1 as s3.r0_2).c(1.0f - progress)
            6 -> {
                val layer = p1 as s3.r0_2
                val value = progress
                layer.c(value)
                // The value passed to z falls from twelve times layer.a() at progress 0 to zero at
                // 1.
                layer.z(layer.a() * 12 * (1.0f - value))
            }
            7 -> {
                val drawScope = p1 as u3.e_2
                val strokeWidth = drawScope.h0(2f)
                u3.e_2.U(
                    drawScope, s3.w_2.c(0.28f, s3.w_2.d), 0.0f, 0L,
                    u3.i_2(strokeWidth, 0.0f, 0, 0, null, 30), 0, 110
                )
                // The angle arguments are -90 and progress times 360, so progress 0.25 gives 90.
                u3.e_2.x(
                    drawScope, s3.d0_2.d(4284790262L), -90.0f, progress * 360.0f, 0L, 0L,
                    u3.i_2(strokeWidth, 0.0f, 0, 0, null, 30), 880
                )
            }
            8 -> {
                val layer = p1 as s3.r0_2
                val value = progress
                layer.c(value)
                val scale = value * 0.18f + 0.82f
                layer.m(scale)
                layer.n(scale)
            }
            9 -> (p1 as s3.r0_2).c(progress)
            10 -> (p1 as s3.r0_2).c(progress)
            11 -> (p1 as s3.r0_2).c(progress)
            12 -> {
                val drawScope = p1 as u3.e_2
                val value = progress
                // Nothing is drawn at progress 0; above it, progress is also the first argument of
                // s3.w_2.c.
                if (value > 0.0f) {
                    u3.e_2.M(drawScope, s3.w_2.c(value, s3.d0_2.d(4283221861L)), 0L, 0L, 0.0f, null, null, 0, 126)
                }
            }
            13 -> (p1 as s3.r0_2).c(progress)
            14 -> (p1 as s3.r0_2).c(progress)
            15 -> (p1 as s3.r0_2).c(progress)
            16 -> (p1 as s3.r0_2).c(progress)
            17 -> (p1 as s3.r0_2).c(progress)
            18 -> (p1 as s3.r0_2).c(progress)
            19 -> {
                // Teardrop outline with a ball that moves up as progress grows, clipped to the outline
                val drawScope = p1 as u3.e_2
                // drawScope.d() holds two floats as raw bits, the first in the high 32 bits and
                // the second in the low 32. centerX is half the first, and tipY is the second less
                // 8 scaled units.
                val centerX = Float.fromBits((drawScope.d() shr 32).toInt()) / 2.0f
                val bodyHalf = drawScope.h0(21f)
                val neck = drawScope.h0(4.5f)
                val shoulderY = drawScope.h0(29f)
                val tipY = Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) - drawScope.h0(8f)
                val path = s3.l.a()
                path.g(centerX, 0.0f)
                val control = 0.82f * bodyHalf
                val right = centerX + bodyHalf
                val controlY = shoulderY * 0.4f
                path.d(centerX + control, 0.0f, right, controlY, right, shoulderY)
                path.f(centerX + neck, tipY)
                path.j(centerX, Float.fromBits((drawScope.d() and 0xffffffffL).toInt()), centerX - neck, tipY)
                val left = centerX - bodyHalf
                path.f(left, shoulderY)
                path.d(left, controlY, centerX - control, 0.0f, centerX, 0.0f)
                path.c()
                u3.e_2.G0(drawScope, path, s3.d0_2.d(4282137662L), null, 0, 60)
                val topInset = drawScope.h0(23f)
                val bottomInset = drawScope.h0(18f)
                val value = progress
                // The ball sits at the bottom inset at progress 0 and at the top inset at 1. With
                // a second value of 100 and unit scaling, progress 0.5 gives 59 × 0.5 + 23 = 52.5.
                val ballY = (Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) - topInset - bottomInset) *
                    (1.0f - value) + topInset
                val ballRadius = drawScope.h0(radiusForProgress(value))
                val drawContext = drawScope.j0()
                val savedSize = drawContext.p()
                drawContext.i().i()
                // The finally block passes savedSize to c_2.y even if a draw call throws.
                try {
                    ((drawContext.b as sc.b_2).b as u3.b_2).i().h(path)
                    val shadowColor = s3.w_2.c(0.45f, s3.w_2.b)
                    val shadowRadius = drawScope.h0(2f) + ballRadius
                    val shadowY = drawScope.h0(1f) + ballY
                    val xBits = centerX.toRawBits().toLong()
                    // Centers are packed like drawScope.d(), with x bits high and y bits low. The
                    // shadow is 2 units larger and 1 unit lower than the ball.
                    u3.e_2.U(
                        drawScope, shadowColor, shadowRadius,
                        (shadowY.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32), null, 0, 120
                    )
                    u3.e_2.U(
                        drawScope, s3.w_2.d, ballRadius,
                        (centerX.toRawBits().toLong() shl 32) or (ballY.toRawBits().toLong() and 0xffffffffL),
                        null, 0, 120
                    )
                } finally {
                    kotlin.collections.c_2.y(drawContext, savedSize)
                }
            }
            // Stays at zero until progress passes 0.68, then rises linearly: 0.84 gives 0.5 and
            // 1.0 gives 1.0.
            20 -> (p1 as s3.r0_2).c(((progress - 0.68f) / 0.32f).coerceIn(0.0f, 1.0f))
            21 -> (p1 as s3.r0_2).c(progress)
            else -> (p1 as s3.r0_2).c(progress)
        }
        return Unit
    }
}
