// Stand-in: Compose ui-text font types under minified names: a5.l = FontWeight (the real one in `real`;
// its companion constants as used: b Light, d Normal, e Medium, f SemiBold, v Bold, w ExtraBold),
// a5.j_2 = FontStyle (int value), a5.n_2 = FontFamily, a5.d_2 and a5.f_2 ARE FontFamily.Resolver (b = resolve,
// Kotlin callers import a5.b), a5.SynthesisValue = FontSynthesis boxed (a its flags). They hand on to
// androidx.compose.ui.text.font.
package a5

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

class l(@JvmField val real: FontWeight) : Comparable<l>,
    app.text.FontWeight,
    a5.FontWeight,
    font.FontWeight,
    fonts.FontWeight,
    app.text.FontWeights,
    font.FontWeights,
    text.FontWeights,
    font.Weight,
    a5.TextWeight,
    text.TextWeight,
    app.text.TextWeights,
    fonts.FontWeights,
    text.FontWeight,
    app.font.FontWeight {
    constructor(weight: Int) : this(FontWeight(weight))

    /** FontWeight.weight */
    val a: Int get() = real.weight

    override fun compareTo(other: l) = real.compareTo(other.real)
    override fun equals(other: Any?) = other is l && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmField val b = l(FontWeight.Light)
        @JvmField val d = l(FontWeight.Normal)
        @JvmField val e = l(FontWeight.Medium)
        @JvmField val f = l(FontWeight.SemiBold)
        @JvmField val v = l(FontWeight.Bold)
        @JvmField val w = l(FontWeight.ExtraBold)
    }
}

/** FontStyle, boxed: 0 Normal, 1 Italic. */
class j_2(@JvmField val a: Int) {
    val real: FontStyle get() = FontStyle(a)
    override fun equals(other: Any?) = other is j_2 && other.a == a
    override fun hashCode() = a
    override fun toString() = real.toString()
}

/** FontFamily (the real one in [real]). */
open class n_2(@JvmField val real: FontFamily) {
    /** GenericFontFamily.name (the platform family a generic family asks for; "" for other families). */
    val f: String get() = (real as? androidx.compose.ui.text.font.GenericFontFamily)?.name ?: ""
    override fun equals(other: Any?) = other is n_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}

/** FontFamily.Resolver (the real one, as LocalFontFamilyResolver hands it out). */
typealias d_2 = FontFamily.Resolver

/** FontFamily.Resolver as lowered code casts the resolver it consumed (the library's FontFamilyResolverImpl). */
typealias f_2 = FontFamily.Resolver

/** resolve(fontFamily, fontWeight, fontStyle, fontSynthesis): the typeface's state, with style and synthesis as their Ints. */
fun FontFamily.Resolver.b(family: n_2?, weight: l, style: Int, synthesis: Int): x2.d3_2<Any> =
    x2.StateView(resolve(family?.real, weight.real, FontStyle(style), fonts.synthesisOf(synthesis)))

/** FontSynthesis, boxed: [a] its flags (None 0, Weight 1, Style 2, All 0xffff). */
class SynthesisValue(@JvmField val a: Int) {
    override fun equals(other: Any?) = other is SynthesisValue && other.a == a
    override fun hashCode() = a
}

/** TypefaceResult.Immutable (a resolved typeface that will not change): fonts.ImmutableTypeface; a = its value. */
typealias u_2 = fonts.ImmutableTypeface

val u_2.a: Any get() = value
