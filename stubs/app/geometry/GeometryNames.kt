// Stand-in: Compose ui-geometry values under the readable names package app.geometry uses: PackedOffset and
// Offset = the boxed Offset (packed long; times, copy of one axis), PackedPoint = Offset helpers on packed
// values (minus, getDistance as length), Rect2 = Rect (r3.c_2 is one; zero), ColorValue (and PositionUtil) = a boxed packed
// value kept in a state, with the Offset helpers (plus, minus, distance). They hand on to r3 and
// androidx.compose.ui.geometry.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.geometry

import androidx.compose.ui.geometry.Offset as RealOffset

class PackedOffset(@JvmField val packed: Long) {
    val packedValue: Long get() = packed
    /** The packed value under the name Kotlin callers read (`offset.value`). */
    val value: Long get() = packed
    override fun equals(other: Any?) = other is PackedOffset && other.packed == packed
    override fun hashCode() = packed.hashCode()
    override fun toString() = RealOffset(packed).toString()

    companion object {
        /** Offset times a factor. */
        @JvmStatic fun times(factor: Float, offset: Long): Long = (RealOffset(offset) * factor).packedValue

        /** Offset.copy with its $default mask: 1 keeps x and sets y, 2 keeps y and sets x. */
        @JvmStatic fun copyAxis(value: Float, offset: Long, mask: Int): Long {
            val o = RealOffset(offset)
            return (if (mask and 1 != 0) RealOffset(o.x, value) else RealOffset(value, o.y)).packedValue
        }
    }
}

typealias Offset = PackedOffset

class PackedPoint(@JvmField val packed: Long) {
    override fun equals(other: Any?) = other is PackedPoint && other.packed == packed
    override fun hashCode() = packed.hashCode()

    companion object {
        @JvmStatic fun minus(a: Long, b: Long): Long = (RealOffset(a) - RealOffset(b)).packedValue
        @JvmStatic fun length(offset: Long): Float = RealOffset(offset).getDistance()
    }
}

/** Rect under this name (r3.c_2 is one): topLeft and size, packed, as Java reads them. */
interface Rect2 {
    fun topLeft(): Long
    fun size(): Long

    companion object {
        @JvmField val zero: r3.c_2 = r3.c_2(0f, 0f, 0f, 0f)
    }
}

/**
 * ColorValue: a boxed packed value (two floats in a long) as lowered code keeps it in a state: a boxed
 * Offset (packed, packedValue and value are the same long), with the Offset helpers on packed values.
 * The same boxing under graphics and geometry (see there) extends this class.
 */
open class ColorValue(@JvmField val packedValue: Long) {
    @JvmField val packed: Long = packedValue
    @JvmField val value: Long = packedValue

    override fun equals(other: Any?) = other is ColorValue && other.packedValue == packedValue
    override fun hashCode() = packedValue.hashCode()
    override fun toString() = RealOffset(packedValue).toString()

    companion object {
        @JvmStatic fun plus(a: Long, b: Long): Long = (RealOffset(a) + RealOffset(b)).packedValue
        @JvmStatic fun minus(a: Long, b: Long): Long = (RealOffset(a) - RealOffset(b)).packedValue
        @JvmStatic fun distance(offset: Long): Float = RealOffset(offset).getDistance()
        @JvmStatic fun getDistance(offset: Long): Float = RealOffset(offset).getDistance()
        @JvmStatic fun valuesEqual(a: Long, b: Long): Boolean = a == b
        @JvmStatic fun times(factor: Float, offset: Long): Long = (RealOffset(offset) * factor).packedValue
        /** The offset divided by [divisor] (Offset.div, the operand first as R8 outlines it). */
        @JvmStatic fun div(divisor: Float, offset: Long): Long = (RealOffset(offset) / divisor).packedValue
    }
}

/** PositionUtil: the boxed Offset under the name the doodle's hit test (app.chat.StickerTextPointerHandler) boxes a position in; [value] is the packed long. */
class PositionUtil(packed: Long) : ColorValue(packed)
