// Stand-in: ui-text's font names under package fonts as app.firestore.LambdaDispatcher kind 1 (AndroidParagraphIntrinsics'
// typeface resolve) names them: the public FontFamily, FontWeight, FontStyle and FontSynthesis; FontResolverImpl for the
// internal FontFamilyResolverImpl (resolve with the style and synthesis as their Ints, handed on to a public
// FontFamily.Resolver); ImmutableTypeface for the internal TypefaceResult.Immutable; FontSynthesis's Int (internal).
package fonts

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

typealias FontFamilySpec = FontFamily
typealias FontWeightSpec = FontWeight
typealias FontStyleSpec = FontStyle
typealias FontSynthesisSpec = FontSynthesis

/** FontSynthesis's flags: None 0, Weight 1, Style 2, All 0xffff (the library keeps the Int internal). */
val FontSynthesis.value: Int
    get() = when (this) {
        FontSynthesis.None -> 0
        FontSynthesis.Weight -> 1
        FontSynthesis.Style -> 2
        else -> 0xffff
    }

internal fun synthesisOf(value: Int): FontSynthesis = when (value) {
    0 -> FontSynthesis.None
    1 -> FontSynthesis.Weight
    2 -> FontSynthesis.Style
    else -> FontSynthesis.All
}

/** The font family resolver a paragraph resolves its typefaces with (FontFamily.Resolver is sealed: it holds one). */
class FontResolverImpl(private val real: FontFamily.Resolver) {
    fun resolve(fontFamily: FontFamily?, fontWeight: FontWeight, style: Int, synthesis: Int): State<Any> =
        real.resolve(fontFamily, fontWeight, FontStyle(style), synthesisOf(synthesis))

    /** The resolver itself (e5.d_2.e, AndroidParagraphIntrinsics' fontFamilyResolver as lowered code reads it). */
    val resolver: FontFamily.Resolver get() = real
}

/** A resolved typeface that will not change (no tracking needed). */
class ImmutableTypeface(override val value: Any) : State<Any>

/** FontSynthesis's flags for callers outside this package (the same as [value]). */
internal fun synthesisValue(synthesis: FontSynthesis): Int = synthesis.value
