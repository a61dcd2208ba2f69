// Stand-in: Coil 2's ExifData (internal in Coil) under the minified name ha.k_2: the rotation and flip an image's
// EXIF orientation asks for, built as (rotationDegrees, isFlipped), read also as b (rotation) and a (flip);
// c = none (0, false).
package ha

class k_2(@JvmField val rotationDegrees: Int, @JvmField val isFlipped: Boolean) {
    val a: Boolean get() = isFlipped
    val b: Int get() = rotationDegrees

    override fun equals(other: Any?): Boolean =
        other is k_2 && other.rotationDegrees == rotationDegrees && other.isFlipped == isFlipped
    override fun hashCode(): Int = 31 * rotationDegrees + isFlipped.hashCode()

    companion object {
        @JvmField val c = k_2(0, false)
    }
}
