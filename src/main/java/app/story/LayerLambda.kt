/*
 * Applies animated values to the single argument, with kind choosing which of three bodies runs.
 * Each body reads alphaState.d() as a number and, in kinds 1 and 2, a value from valueState. Kind
 * 0 sets scope values from visibility and a multiple of 24. Kind 1 passes a square of side h0(32)
 * near a stored position to G, doing nothing when no position is held. The remaining kind derives
 * four scope values from a WallpaperMenuPlacement. invoke always returns Unit.
 */
package app.story

import app.chat.WallpaperMenuPlacement
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class LayerLambda(
    @JvmField val alphaState: l1.c_2,
    @JvmField val valueState: x2.c1_2<*>,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Argument order is swapped relative to the primary constructor, and kind is fixed at 1.
     */
    constructor(valueState: x2.c1_2<*>, alphaState: l1.c_2) : this(alphaState, valueState, 1)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as s3.r0_2
                // Alpha is applied only while StoryLayers.isVisible reports true for valueState;
                // otherwise 0 is passed.
                scope.i(if (StoryLayers.isVisible(valueState)) (alphaState.d() as Number).toFloat() else 0f)
                scope.f(scope.g0.a() * 24f)
            }

            1 -> {
                val drawScope = arg as u3.e_2
                // A null offset means nothing is passed to G.
                val offset = valueState.value as r3.b_2?
                if (offset != null) {
                    val position = offset.a
                    val size = drawScope.h0(32)
                    val base = s3.w_2.d
                    val color = s3.w_2.c((alphaState.d() as Number).toFloat(), base)
                    val half = size / 2f
                    // Two floats are packed into one long: the first in the high 32 bits, the second in the low 32 bits
                    val topLeft = r3.b_2.g(
                        position,
                        (half.toRawBits().toLong() shl 32) or (half.toRawBits().toLong() and 0xffffffffL)
                    )
                    // Packing the same float into both halves yields a pair with equal components,
                    // so the shape is square. The radius below is packed the same way, and topLeft
                    // shifts position by half the side on both axes through r3.b_2.g.
                    val squareSize = (size.toRawBits().toLong() shl 32) or (size.toRawBits().toLong() and 0xffffffffL)
                    val radius = drawScope.h0(5)
                    u3.e_2.G(
                        drawScope, color, topLeft, squareSize,
                        (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                        u3.i_2(drawScope.h0(1.5f), 0f, 0, 0, null, 30), 224
                    )
                }
            }

            else -> {
                val scope = arg as s3.r0_2
                // c receives alpha only when a placement exists and its width equals the high 32
                // bits of f0, read as a float and rounded. For example, width 1080 matches 1079.6;
                // otherwise c receives 0.
                val placement = valueState.value as WallpaperMenuPlacement?
                scope.c(
                    if (placement != null && placement.width == Float.fromBits((scope.f0 shr 32).toInt()).roundToInt())
                        (alphaState.d() as Number).toFloat() else 0f
                )
                // m and n both map alpha linearly from 0..1 onto 0.18..1.0: alpha 0 gives 0.18,
                // 0.5 gives 0.59 and 1 gives 1.0.
                scope.m((alphaState.d() as Number).toFloat() * 0.82f + 0.18f)
                scope.n((alphaState.d() as Number).toFloat() * 0.82f + 0.18f)
                // The first argument to h is tipX divided by width, with width raised to at least
                // 1 so 0 divides by 1, then clamped to 0..1. For example, tipX 540 over width 1080
                // gives 0.5, and no placement gives 1.
                scope.u(
                    s3.d0_2.h(
                        if (placement != null)
                            (placement.tipX / placement.width.coerceAtLeast(1)).coerceIn(0f, 1f) else 1f,
                        0f
                    )
                )
            }
        }
        return Unit
    }
}
