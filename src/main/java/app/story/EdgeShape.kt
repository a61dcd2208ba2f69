/*
 * Builds a rectangle from a packed size that spans the full width and runs vertically from
 * startOffset to startOffset + length. The thickness is used as both corner radii, and the result
 * is wrapped in s3.l0_2.
 */
package app.story

class EdgeShape(
    @JvmField val startOffset: Float,
    @JvmField val length: Float,
    @JvmField val thickness: Float
) : s3.u0_2 {
    override fun a(
        size: Long,
        layoutDirection: i5.m_2,
        density: i5.c_2
    ): s3.d0_2 {
        // The width comes from the high 32 bits of size, and the height in the low half is
        // ignored, because the vertical extent comes from the fields.
        val width = java.lang.Float.intBitsToFloat((size shr 32).toInt())
        // For example, startOffset 10, length 40, thickness 4 and width 200 give a rectangle from
        // (0, 10) to (200, 50) with radius 4.
        val bottom = startOffset + length
        val radius = thickness
        // Packs the same radius into both halves, as a corner radius value
        val packedRadius = (radius.toRawBits().toLong() and 0xffffffffL) or (radius.toRawBits().toLong() shl 32)
        // Unpacking both halves returns the original thickness for the horizontal and vertical
        // radii alike.
        val radiusX = java.lang.Float.intBitsToFloat((packedRadius shr 32).toInt())
        val radiusY = java.lang.Float.intBitsToFloat((packedRadius and 0xffffffffL).toInt())
        val rect = r2.j_2.c(0.0f, startOffset, width, bottom, radiusX, radiusY)
        return s3.l0_2(rect)
    }
}
