// Stand-in: the static members of kotlin.ULong that compiled code calls as ULong.equals-impl0 and
// ULong.hashCode-impl (names Java cannot write), under Java-callable names for decompiled colour
// classes that compare packed colours as unsigned longs.
package unsigned

object ULong {
    /** ULong.equals-impl0: two unsigned values are equal when their bits are. */
    @JvmStatic fun equals_impl0(a: Long, b: Long): Boolean = a.toULong() == b.toULong()

    /** ULong.hashCode-impl: the hash of the underlying long. */
    @JvmStatic fun hashCode_impl(value: Long): Int = value.toULong().hashCode()
}
