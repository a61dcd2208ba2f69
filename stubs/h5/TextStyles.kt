// Stand-in: ui-text's style classes under minified names, as the savers' restore steps in the R8 pool
// app.chat.ValueConverterRegistry build them: h5.l(mask) TextDecoration (its constructor is internal to Kotlin,
// so the mask's lines are combined), h5.p_2 IS TextGeometricTransform, h5.a_2 IS BaselineShift, h5.q_2 TextIndent
// from two packed TextUnits (first line, rest), its companion marker c.
package h5

import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent

typealias p_2 = androidx.compose.ui.text.style.TextGeometricTransform
typealias a_2 = androidx.compose.ui.text.style.BaselineShift

/** TextDecoration(mask): bit 1 Underline, bit 2 LineThrough, as TextDecoration's mask holds them. */
fun l(mask: Int): TextDecoration = TextDecoration.combine(
    listOfNotNull(
        TextDecoration.Underline.takeIf { mask and TextDecoration.Underline.mask != 0 },
        TextDecoration.LineThrough.takeIf { mask and TextDecoration.LineThrough.mask != 0 },
    )
)

class q_2(@JvmField val a: Long, @JvmField val b: Long) {
    val real: TextIndent get() = TextIndent(i5.o_2(a).real, i5.o_2(b).real)
    override fun equals(other: Any?) = other is q_2 && other.a == a && other.b == b
    override fun hashCode() = 31 * a.hashCode() + b.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmField val c: Int = 0
    }
}
