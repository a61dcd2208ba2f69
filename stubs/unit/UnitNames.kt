// Stand-in: Compose ui-unit value types under the readable names package unit uses: DpValue = the boxed Dp
// (i5.f_2; compare(a, b) compares two Dp floats), IntSize = the boxed IntSize (packed / packedValue;
// Zero), LoadResult = a Dp boxed as Java hands it to a callback (value = the Dp's float). They hand on to i5 and androidx.compose.ui.unit.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unit

typealias DpValue = i5.f_2


/** The boxed IntSize; [packed] / [packedValue] is the packed value. */
class IntSize(@JvmField val packed: Long) {
    @JvmField val packedValue: Long = packed
    val real: androidx.compose.ui.unit.IntSize get() = androidx.compose.ui.unit.IntSize(packed)
    override fun equals(other: Any?) = other is IntSize && other.packed == packed
    override fun hashCode() = packed.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmField val Zero = IntSize(0L)

        /** IntSize equality on packed values. */
        @JvmStatic fun same(a: Long, b: Long): Boolean = a == b
    }
}

/** A Dp boxed as Java hands it to a callback (FloatConverter); one app.unit.LoadResult (its value and equality). */
class LoadResult(value: Float) : app.unit.LoadResult(value)

/** Dp's comparison under its minified name: b(a, b) = a.compareTo(b) of two Dp values (their floats). */
object Dp {
    @JvmStatic fun b(a: Float, b: Float): Int = a.compareTo(b)
}
