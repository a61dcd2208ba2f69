// Stand-in: Compose ui-geometry under minified names. In lowered code Offset and Size are their packed
// long (x/width in the high 32 bits, y/height in the low 32 bits, float bits); r3.b_2 is the boxed
// Offset, r3.e_2 the boxed Size, and r3.c_2 is Rect (fields a..d = left, top, right, bottom). Each hands
// on to the real androidx.compose.ui.geometry class (Offset(packed), Size(packed), Rect).
package r3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

/** The boxed Offset; [a] is the packed value. Java also reads it as the boxed packed value app.geometry.ColorValue. */
class b_2(@JvmField val a: Long) : app.geometry.ColorValue(a) {
    val real: Offset get() = Offset(a)
    override fun equals(other: Any?) = other is b_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** Offset equality of two packed offsets. */
        @JvmStatic fun c(a: Long, b: Long): Boolean = a == b
        /** Offset minus. */
        @JvmStatic fun g(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue
        /** Offset plus. */
        @JvmStatic fun h(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue
        /** Offset.toString. */
        @JvmStatic fun j(a: Long): String = Offset(a).toString()
        /** A real Offset (a saver's restore result) boxed. */
        @JvmStatic fun of(offset: Any): b_2 = b_2((offset as Offset).packedValue)
    }
}

/** The boxed Size; [a] is the packed value. */
class e_2(@JvmField val a: Long) {
    val real: Size get() = Size(a)
    override fun equals(other: Any?) = other is e_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** Size equality. */
        @JvmStatic fun a(a: Long, b: Long): Boolean = a == b
        /** Size.minDimension. */
        @JvmStatic fun c(a: Long): Float = Size(a).minDimension
        /** Size.toString. */
        @JvmStatic fun g(a: Long): String = Size(a).toString()
    }
}

/** The boxed Rect (c_2) under the readable name r3.Rect2. */
typealias Rect2 = c_2

/** Rect; the minified getters return packed offsets/sizes. */
class c_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) : app.geometry.Rect2 {
    constructor(real: Rect) : this(real.left, real.top, real.right, real.bottom)

    val real: Rect get() = Rect(a, b, c, d)

    /** contains(offset). */
    fun a(offset: Long): Boolean = real.contains(Offset(offset))
    /** bottomLeft. */
    fun d(): Long = real.bottomLeft.packedValue
    /** bottomRight. */
    fun e(): Long = real.bottomRight.packedValue
    /** center. */
    fun f(): Long = real.center.packedValue
    /** size. */
    fun i(): Long = real.size.packedValue
    /** topLeft. */
    fun k(): Long = real.topLeft.packedValue
    /** topLeft under the name Kotlin callers read. */
    fun position(): Long = real.topLeft.packedValue
    /** topRight. */
    fun l(): Long = real.topRight.packedValue
    /** intersect(other). */
    fun m(other: c_2): c_2 = c_2(real.intersect(other.real))
    /** overlaps(other). */
    fun o(other: c_2): Boolean = real.overlaps(other.real)
    /** translate(offset). */
    fun q(offset: Long): c_2 = c_2(real.translate(Offset(offset)))
    /** translate and topLeft under the names app.bringintoview.DepositSyncHost reads. */
    fun translate(offset: Long): c_2 = q(offset)
    override fun topLeft(): Long = k()
    override fun size(): Long = i()

    override fun equals(other: Any?) = other is c_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** Rect.copy with defaults: bit i of [mask] keeps the rect's own i-th edge. */
        @JvmStatic
        fun b(rect: c_2, left: Float, top: Float, right: Float, bottom: Float, mask: Int): c_2 = c_2(
            if (mask and 1 != 0) rect.a else left,
            if (mask and 2 != 0) rect.b else top,
            if (mask and 4 != 0) rect.c else right,
            if (mask and 8 != 0) rect.d else bottom,
        )
    }
}
