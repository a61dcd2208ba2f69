/*
 * Computes a horizontal pixel offset from offsetState's current value, clamps it to the container,
 * and returns it packed with a zero vertical part.
 */
package app.chat

import kotlin.math.roundToInt

class OffsetModifier(
    val startPadding: Float,
    val offsetState: x2.d3_2<Number>,
    val sizePx: Float,
    val spacing: Float,
    val containerWidth: Float
) : Function1<i5.c_2, i5.j_2> {
    override fun invoke(density: i5.c_2): i5.j_2 {
        val so = offsetState.value.toFloat()
        val startPadding = this.startPadding
        val totalSize = sizePx
        val spacing = this.spacing
        val width = this.containerWidth
        val raw = startPadding + so + ((totalSize - spacing) / 2.0f)
        val maxOffset = (width - startPadding) - spacing
        // coerceIn throws if maxOffset is below startPadding; e.g. startPadding 10, offset 50,
        // size 40, spacing 20, width 100 gives raw 70, max 70, offset 60.
        val clamped = raw.coerceIn(startPadding, maxOffset)
        val offset = clamped - startPadding
        val x = offset.roundToInt()
        val y = 0

        // x goes into the high 32 bits, y into the low 32 bits
        return i5.j_2((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))
    }
}
