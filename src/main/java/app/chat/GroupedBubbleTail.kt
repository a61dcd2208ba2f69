package app.chat

/**
 * The bubble tail's seven packed points (x in the high 32 bits, y in the low 32 bits, as float
 * bits) under the names BubbleTailShape reads: the first commit's TelegramGroupedBubbleTail, whose
 * midpoint is the tail's tip.
 */
typealias GroupedBubbleTail = TelegramGroupedBubbleTail

val TelegramGroupedBubbleTail.control1: Long get() = firstControl
val TelegramGroupedBubbleTail.control2: Long get() = secondControl
val TelegramGroupedBubbleTail.tip: Long get() = midpoint
val TelegramGroupedBubbleTail.control3: Long get() = thirdControl
val TelegramGroupedBubbleTail.control4: Long get() = fourthControl

/** A length that cannot go below zero: negative sizes count as 0. */
internal fun clampNonNegative(value: Float): Float = value.coerceAtLeast(0f)

/**
 * One tail point: the packed inset-corner position [from] moved towards the packed tail-tip
 * position [to] by [fraction] (0 keeps the corner, 1 reaches the tip), then reflected across the
 * bubble's width when [mirrored], so the tail sits on the other side.
 */
internal fun interpolatePackedFloats(fraction: Float, mirrored: Boolean, width: Float, from: Long, to: Long): Long {
    val fromX = Float.fromBits((from shr 32).toInt())
    val fromY = Float.fromBits(from.toInt())
    val toX = Float.fromBits((to shr 32).toInt())
    val toY = Float.fromBits(to.toInt())
    val x = fromX + (toX - fromX) * fraction
    val y = fromY + (toY - fromY) * fraction
    val shownX = if (mirrored) width - x else x
    return (shownX.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
