// Stand-in: Compose ui-unit under minified names. In lowered code Dp is its float, IntSize/IntOffset/
// Constraints/Velocity their packed long; the boxed forms are classes with the value in field a:
// i5.f_2 Dp, i5.l IntSize, i5.j_2 IntOffset. i5.a_2 and i5.b_2 hold the Constraints helpers, i5.q_2 the
// Velocity getters, i5.c_2 is Density (an interface extending the real one, with the minified
// conversions), i5.m_2 is LayoutDirection itself. All hand on to androidx.compose.ui.unit.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i5

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

typealias m_2 = androidx.compose.ui.unit.LayoutDirection

/** IntSize itself, under the readable name i5.IntSize (an onSizeChanged callback's value). */
typealias IntSize = androidx.compose.ui.unit.IntSize

/** Density with its minified members (h0/p = Dp.toPx, t0 = Dp.roundToPx, V/Z = px to Dp, a = density). */
interface c_2 : Density {
    fun a(): Float = density
    fun h0(dp: Float): Float = dp.dp.toPx()
    fun h0(dp: Int): Float = dp.dp.toPx()
    fun p(dp: Float): Float = dp.dp.toPx()
    fun t0(dp: Float): Int = dp.dp.roundToPx()
    fun t0(dp: Int): Int = dp.dp.roundToPx()
    fun V(px: Int): Float = px.toDp().value
    fun Z(px: Float): Float = px.toDp().value
    fun Z(px: Int): Float = px.toDp().value
}

/** A real Density seen as i5.c_2. */
class DensityJoin private constructor(@JvmField val real: Density) : c_2, Density by real {
    override fun equals(other: Any?) = other is DensityJoin && other.real == real || other == real
    override fun hashCode() = real.hashCode()

    companion object {
        @JvmStatic fun wrap(d: Density): c_2 = d as? c_2 ?: DensityJoin(d)
    }
}

/** The boxed Dp. */
class f_2(@JvmField val a: Float) : Comparable<f_2> {
    val real: Dp get() = Dp(a)
    val value: Float get() = a
    override fun compareTo(other: f_2) = a.compareTo(other.a)
    override fun equals(other: Any?) = other is f_2 && c(a, other.a)
    override fun hashCode() = a.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** Dp equality. */
        @JvmStatic fun c(a: Float, b: Float): Boolean = Dp(a) == Dp(b)
        /** Dp.compareTo. */
        @JvmStatic fun b(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))
        @JvmStatic fun b(a: Float, b: Int): Int = Dp(a).compareTo(Dp(b.toFloat()))
        /** Dp.compareTo. */
        @JvmStatic fun compare(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))
    }
}

/** The boxed IntSize. */
class l(@JvmField val a: Long) {
    val real: IntSize get() = IntSize(a)
    override fun equals(other: Any?) = other is l && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** IntSize equality. */
        @JvmStatic fun b(a: Long, b: Long): Boolean = a == b
    }
}

/** The boxed TextUnit (a text size such as 16.sp), its packed value in a_3 as lowered callers read it. */
class o_2(@JvmField val a_3: Long) {
    val real: TextUnit get() = TextUnit(a_3)
    override fun equals(other: Any?) = other is o_2 && other.a_3 == a_3
    override fun hashCode() = a_3.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** The companion marker that lowered code reads (app.chat.ValueConverterRegistry kind 25). */
        @JvmField val b: Int = 0
        /** A real TextUnit (a saver's restore result) boxed. */
        @JvmStatic fun of(unit: Any): o_2 = o_2((unit as TextUnit).packedValue)
    }
}

/** The boxed IntOffset. */
class j_2(@JvmField val a: Long) {
    val real: IntOffset get() = IntOffset(a)
    override fun equals(other: Any?) = other is j_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** IntOffset equality. */
        @JvmStatic fun a(a: Long, b: Long): Boolean = a == b
        /** IntOffset.toString. */
        @JvmStatic fun d(a: Long): String = IntOffset(a).toString()
    }
}

/** The boxed Constraints and its getters on the packed value. */
class a_2(@JvmField val a: Long) {
    val real: Constraints get() = Constraints(a)
    /** The packed value (readable name). */
    val value: Long get() = a
    override fun equals(other: Any?) = other is a_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmStatic fun j(c: Long): Int = Constraints(c).minWidth
        @JvmStatic fun h(c: Long): Int = Constraints(c).maxWidth
        @JvmStatic fun i(c: Long): Int = Constraints(c).minHeight
        @JvmStatic fun g(c: Long): Int = Constraints(c).maxHeight
        @JvmStatic fun maxWidth(c: Long): Int = Constraints(c).maxWidth
        @JvmStatic fun maxHeight(c: Long): Int = Constraints(c).maxHeight
        @JvmStatic fun hasBoundedWidth(c: Long): Boolean = Constraints(c).hasBoundedWidth
        @JvmStatic fun hasBoundedHeight(c: Long): Boolean = Constraints(c).hasBoundedHeight
        /** The packed value of [c] (for Kotlin adapters: Constraints.value is internal). */
        fun packed(c: Constraints): Long = c.value

        /** Constraints.copy with defaults: bit i of [mask] keeps the i-th bound of [c]. */
        @JvmStatic
        fun a(c: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
            val k = Constraints(c)
            return k.copy(
                if (mask and 1 != 0) k.minWidth else minWidth,
                if (mask and 2 != 0) k.maxWidth else maxWidth,
                if (mask and 4 != 0) k.minHeight else minHeight,
                if (mask and 8 != 0) k.maxHeight else maxHeight,
            ).value
        }
    }
}

object b_2 {
    /**
     * Constraints(minWidth, maxWidth, minHeight, maxHeight) with defaults: bit i of [mask] takes the i-th
     * default (0, Infinity, 0, Infinity); the given values fill the other bounds in order.
     */
    @JvmStatic
    fun b(first: Int, second: Int, mask: Int): Long {
        val given = intArrayOf(first, second)
        var next = 0
        val defaults = intArrayOf(0, Constraints.Infinity, 0, Constraints.Infinity)
        val v = IntArray(4) { i -> if (mask and (1 shl i) != 0) defaults[i] else given.getOrElse(next++) { defaults[i] } }
        return Constraints(v[0], v[1], v[2], v[3]).value
    }
}

/** Velocity getters on the packed value. */
object q_2 {
    @JvmStatic fun b(v: Long): Float = Velocity(v).x
    @JvmStatic fun c(v: Long): Float = Velocity(v).y
    /** Velocity times a factor. */
    @JvmStatic fun f(factor: Float, v: Long): Long = (Velocity(v) * factor).packedValue
}
