// Stand-in: Compose ui-unit values under the readable names package app.units uses: IntSize IS unit.IntSize (the
// boxed IntSize), PixelOffset = the boxed IntOffset (a packed long, x high and y low), PixelDensity = Density,
// DpSizes reads a packed DpSize (width in the high 32 bits, height in the low) as Dp values.
package app.units

typealias IntSize = unit.IntSize

class PixelOffset(@JvmField val packed: Long) {
    val real: androidx.compose.ui.unit.IntOffset get() = androidx.compose.ui.unit.IntOffset((packed shr 32).toInt(), packed.toInt())
    override fun equals(other: Any?) = other is PixelOffset && other.packed == packed
    override fun hashCode() = packed.hashCode()
    override fun toString() = real.toString()
}

/** Compose ui-unit's Density under the readable name app.units.PixelDensity. */
typealias PixelDensity = androidx.compose.ui.unit.Density

object DpSizes {
    @JvmStatic fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    @JvmStatic fun height(packed: Long): Float = Float.fromBits(packed.toInt())
}

/** The boxed IntSize and IntOffset (packed) under the names app.ui2's pools use. */
typealias PackedSize = unit.IntSize
typealias PackedOffset = PixelOffset
typealias DensityScope = androidx.compose.ui.unit.Density

/** The boxed Constraints and IntOffset (packed) under the names app.coroutines' pool uses. */
class PackedConstraints(@JvmField val packed: Long)
typealias PackedIntOffset = PixelOffset
