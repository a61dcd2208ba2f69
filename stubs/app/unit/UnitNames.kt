// Stand-in: Compose ui-unit value types under the readable names package app.unit uses (LoadResult: a boxed Dp; ConstraintsFactory, PackedSize:
// the packed Constraints); the same joins as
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

/** Constraints(minWidth, maxWidth, minHeight, maxHeight) with defaults under the name ConstraintsFactory (i5.b_2.b). */
object ConstraintsFactory {
    @JvmStatic fun create(first: Int, second: Int, mask: Int): Long = i5.b_2.b(first, second, mask)
}

/**
 * The boxed Constraints under the name PackedSize ([value] the packed constraints, as a measure lambda receives them);
 * its companion the packed bounds: widthOf/heightOf = maxWidth/maxHeight (i5.a_2).
 */
class PackedSize(@JvmField val value: Long) {
    companion object {
        @JvmStatic fun widthOf(constraints: Long): Int = i5.a_2.maxWidth(constraints)
        @JvmStatic fun heightOf(constraints: Long): Int = i5.a_2.maxHeight(constraints)
    }
}

/** Constraints' maxWidth/maxHeight under the name ConstraintValues (app.chat.DestinationLayoutContent reads a BoxWithConstraints' bounds). */
object ConstraintValues {
    @JvmStatic fun maxWidth(constraints: androidx.compose.ui.unit.Constraints): Int = constraints.maxWidth
    @JvmStatic fun maxHeight(constraints: androidx.compose.ui.unit.Constraints): Int = constraints.maxHeight
}

/** The boxed DpSize ([packed]: width's float bits in the high 32 bits, height's in the low). */
class PackedDpSize(@JvmField val packed: Long) {
    val real: androidx.compose.ui.unit.DpSize
        get() = androidx.compose.ui.unit.DpSize(
            androidx.compose.ui.unit.Dp(Float.fromBits((packed shr 32).toInt())), androidx.compose.ui.unit.Dp(Float.fromBits(packed.toInt())),
        )
    override fun equals(other: Any?) = other is PackedDpSize && other.packed == packed
    override fun hashCode() = packed.hashCode()
    override fun toString() = real.toString()
}

/** Density's Dp.toPx for a Dp handed as its float value. */
fun androidx.compose.ui.unit.Density.toPx(dp: Float): Float = dp * density

/** Density's Float.toDp as its float value. */
fun androidx.compose.ui.unit.Density.toDp(px: Float): Float = px / density
