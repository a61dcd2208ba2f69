/*
 * Computes a rounded body with a tail on one side from the width and height packed into size.a. It
 * emits the result through params as one ordered run: g once, then f, i and two d calls around the
 * top, the tail and the outer side, and c last. Sizes are clamped first, the tail comes from seven
 * packed points made by interpolatePackedFloats, and mirrored picks the tail side.
 */
package app.chat

import i5.m_2
import r3.b_2
import r3.e_2
import s3.i_2
import kotlin.math.min

internal class BubbleTailShape(
    private val mirrored: Boolean,
    private val cornerRadius: Float,
    private val tailLength: Float,
    private val tailTipRadius: Float,
    private val tailCurve: Float,
) : (
    i_2,
    e_2,
    m_2,
) -> Unit {
    override fun invoke(params: i_2, size: e_2, unused: m_2) {
        // Points are packed as x in the high and y in the low 32 bits.
        fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        fun xOf(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        fun yOf(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        val width = clampNonNegative(xOf(size.a))
        val height = clampNonNegative(yOf(size.a))
        // The tail takes at most 18% of the width, so width 200 with tailLength 50 gives 36 and a
        // bulkWidth of 164.
        val tailLength = min(clampNonNegative(this.tailLength), 0.18f * width)
        val bulkWidth = width - tailLength
        // The radius is capped at half the body width and half the height, so height 80 with
        // cornerRadius 60 gives radius 40 and tipLimit 40.
        val radius = min(clampNonNegative(cornerRadius), min(bulkWidth / 2f, height / 2f))
        val tipLimit = height - radius
        // Capping by tipLimit keeps height - tipRadius at or below y = radius, where the tail-side
        // corner ends.
        val tipRadius = min(clampNonNegative(tailTipRadius), min(0.62f * height, tipLimit))
        val shoulder = min(0.30f * radius, 0.80f * tailLength)
        val softness = (tailLength * 0.14f)
        val tipPinch = (tipRadius * 0.14f)
        // A NaN or infinite tailCurve becomes 0, and finite values are clamped to 0..1.
        val curve = tailCurve.takeIf { it.isFinite() }?.coerceIn(0f, 1f) ?: 0f

        val inset = radius * 0.25f
        val insetDiagonal = inset * 0.70710677f
        val handle = 0.2652165f * inset
        val handleDiagonal = handle * 0.70710677f
        val insetX = bulkWidth - inset
        val insetY = height - inset
        val cornerPoint = pack(insetX + insetDiagonal, insetY + insetDiagonal)
        val tipX = width - softness

        // Each point pairs one built around the corner at (bulkWidth, height), inset by a quarter
        // of the radius, with one near the tip at tipX.
        val tail = GroupedBubbleTail(
            interpolatePackedFloats(curve, mirrored, width, pack(bulkWidth, insetY), pack(bulkWidth, height - tipRadius)),
            interpolatePackedFloats(curve, mirrored, width, pack(bulkWidth, insetY + handle), pack(bulkWidth, height - 0.52f * tipRadius)),
            interpolatePackedFloats(curve, mirrored, width, b_2.h(cornerPoint, pack(handleDiagonal, -handleDiagonal)), pack(tipX, height - 0.34f * tipRadius)),
            interpolatePackedFloats(curve, mirrored, width, cornerPoint, pack(tipX, height - tipPinch)),
            interpolatePackedFloats(curve, mirrored, width, b_2.h(cornerPoint, pack(-handleDiagonal, handleDiagonal)), pack(tipX, height - tipPinch * 0.25f)),
            interpolatePackedFloats(curve, mirrored, width, pack(insetX + handle, height), pack(shoulder * 0.25f + bulkWidth, height)),
            interpolatePackedFloats(curve, mirrored, width, pack(insetX, height), pack(bulkWidth - shoulder, height)),
        )
        // When mirrored, the body spans 0..bulkWidth with the tail at bulkWidth; otherwise it
        // spans tailLength..width with the tail at tailLength.
        val bubbleLeft = when {
            mirrored -> 0f
            else -> tailLength
        }
        val bubbleRight = when {
            mirrored -> bulkWidth
            else -> width
        }
        val tailSideX = when {
            mirrored -> bubbleRight
            else -> bubbleLeft
        }
        val outerX = when {
            mirrored -> bubbleLeft
            else -> bubbleRight
        }
        // The sign makes both corner x values step inward: unmirrored with width 200, tailLength
        // 20 and radius 16, outerCornerX is 184 and tailCornerX is 36.
        val cornerOffset = (if (mirrored) 1f else -1f) * radius
        val outerCornerX = outerX + cornerOffset
        val tailCornerX = tailSideX - cornerOffset
        params.g(outerCornerX, 0f)
        params.f(tailCornerX, 0f)
        params.i(tailSideX, 0f, tailSideX, radius)
        params.f(xOf(tail.start), yOf(tail.start))
        params.d(
            xOf(tail.control1),
            yOf(tail.control1),
            xOf(tail.control2),
            yOf(tail.control2),
            xOf(tail.tip),
            yOf(tail.tip),
        )
        params.d(
            xOf(tail.control3),
            yOf(tail.control3),
            xOf(tail.control4),
            yOf(tail.control4),
            xOf(tail.end),
            yOf(tail.end),
        )
        // The last i call ends at (outerCornerX, 0), the point g started from.
        params.f(outerCornerX, height)
        params.i(outerX, height, outerX, tipLimit)
        params.f(outerX, radius)
        params.i(outerX, 0f, outerCornerX, 0f)
        params.c()
    }
}
