package app.call

internal class WaveformCanvasDrawer(
    private val activeCount: Int,
    private val activeColor: Long
) : (u3.e_2) -> Unit {
    override fun invoke(scope: u3.e_2) {
        // The scope's size is packed into one long: width in the high 32 bits, height in the low 32 bits.
        val gap = Float.fromBits((scope.d() shr 32).toInt()) * 0.08f
        val barWidth = (Float.fromBits((scope.d() shr 32).toInt()) - (gap * 3)) / 4

        repeat(4) { index ->
            val height = Float.fromBits((scope.d() and 0xffffffffL).toInt()) * (0.28f + (index * 0.22f))
            // With activeCount 0 every bar is dim, and with 4 or more every bar is active.
            val color = if (index < activeCount) activeColor else s3.w_2.c(0.18f, s3.w_2.d)
            val x = (barWidth + gap) * index
            // Bars are bottom-aligned.
            val y = Float.fromBits((scope.d() and 0xffffffffL).toInt()) - height
            val radius = barWidth / 3f

            // Offsets, sizes and corner radii are passed as two float bit patterns packed into a long.
            u3.e_2.G(
                scope,
                color,
                (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
                (barWidth.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                null,
                240
            )
        }
    }
}
