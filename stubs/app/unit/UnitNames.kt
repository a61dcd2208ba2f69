// Stand-in: Compose ui-unit value types under the readable names package app.unit uses (LoadResult: a boxed Dp); the same joins as
// package unit (DpValue = the boxed Dp i5.f_2, IntSize = the boxed IntSize).
package app.unit

typealias DpValue = i5.f_2
typealias IntSize = unit.IntSize


/** IntSize's equality on packed values (IntSize.equals-impl0: the packed longs are equal) under the readable name PixelSize. */
object PixelSize {
    @JvmStatic fun equalsPacked(a: Long, b: Long): Boolean = a == b
}

/** A Dp boxed as Java hands it on (FloatConverter's unit.LoadResult is one); [value] is the Dp's float. */
open class LoadResult(@JvmField val value: Float) {
    val real: androidx.compose.ui.unit.Dp get() = androidx.compose.ui.unit.Dp(value)
    override fun equals(other: Any?) = other is LoadResult && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = real.toString()
}
