// Stand-in: Compose ui-unit's IntRect under the minified name i5.k_2, with its four edges in fields
// a (left), b (top), c (right), d (bottom) as lowered code reads them; `real` hands on to androidx IntRect.
package i5

import androidx.compose.ui.unit.IntRect

class k_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int) {
    val real: IntRect get() = IntRect(a, b, c, d)
    override fun equals(other: Any?) = other is k_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmStatic fun of(r: IntRect) = k_2(r.left, r.top, r.right, r.bottom)
    }
}
