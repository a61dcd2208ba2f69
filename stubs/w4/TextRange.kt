// Stand-in: Compose ui-text TextRange and AnnotatedString under minified names. In lowered code a TextRange
// is its packed long (start in the high 32 bits, end in the low ones); w4.o0_2 is the boxed TextRange with
// the helpers on packed values (b equality, c collapsed, e end, h toString; field b is TextRange.Zero,
// field c the companion marker lowered equals/hashCode read), w4.f0_2.b(start, end) packs one.
// w4.g_2 IS AnnotatedString and w4.l0_2 IS TextLayoutResult (typealiases; Java callers name the real classes).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package w4

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

typealias g_2 = AnnotatedString

/** TextLayoutResult (the real one, as onTextLayout hands it over). */
typealias l0_2 = androidx.compose.ui.text.TextLayoutResult

class o0_2(@JvmField val a: Long) {
    val real: TextRange get() = TextRange(a)
    /** The real TextRange boxed, as Java hands it to a library function type. */
    val boxed: Any get() = real
    override fun equals(other: Any?) = other is o0_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmField val b: Long = TextRange.Zero.packedValue
        @JvmField val c: Int = 0
        @JvmStatic fun b(a: Long, b: Long): Boolean = a == b
        @JvmStatic fun c(range: Long): Boolean = TextRange(range).collapsed
        @JvmStatic fun e(range: Long): Int = TextRange(range).end
        @JvmStatic fun h(range: Long): String = TextRange(range).toString()
    }
}

object f0_2 {
    /** TextRange(start, end), packed. */
    @JvmStatic fun b(start: Int, end: Int): Long = TextRange(start, end).packedValue

    /** resolveDefaults(style, direction): the style with every unset attribute at its default. */
    @JvmStatic fun j(style: p0_2, direction: androidx.compose.ui.unit.LayoutDirection): p0_2 =
        p0_2(androidx.compose.ui.text.resolveDefaults(style.real, direction))
}
