package app.story

import kotlin.math.cos
import kotlin.math.sin

/**
 * The point [radius] px from [center] (a packed Offset) at [degrees] clockwise from straight up, packed: where the
 * zoom dial (EditorLambda kind 0) places a tick or a label at its angle (0 = the selector at the top).
 */
fun offsetAt(degrees: Float, radius: Float, center: Long): Long {
    val radians = Math.toRadians(degrees.toDouble())
    val x = Float.fromBits((center shr 32).toInt()) + radius * sin(radians).toFloat()
    val y = Float.fromBits(center.toInt()) - radius * cos(radians).toFloat()
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
