// Stand-in: Compose ui-text's text measuring under minified names, as the channel post's metadata layout
// (PostMetadataLayout) calls it: w4.n0_2 is the TextMeasurer (n0_2.b = measure an AnnotatedString within
// packed constraints, n0_2.a = measure a plain string), w4.d_2 IS AnnotatedString.Builder (d = append, h =
// toAnnotatedString), w4.v_2 a Placeholder (width in sp, packed height), and the layout reads (TextLayoutResult.c
// = its packed size, h(line) = the line's right edge; MultiParagraph.f = lineCount). Kotlin callers import them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package w4

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class n0_2(@JvmField val real: TextMeasurer) {
    companion object {
        /** measure(text, style, constraints); the other parameters keep their defaults. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun b(measurer: n0_2, text: AnnotatedString, style: p0_2, overflow: Int, constraints: Long, layoutDirection: Any?,
              density: Any?, fontFamilyResolver: Any?, mask: Int): TextLayoutResult =
            measurer.real.measure(text, style.real, constraints = Constraints(constraints))

        /** measure(text, style) of a plain string. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun a(measurer: n0_2, text: String, style: p0_2, mask: Int): TextLayoutResult = measurer.real.measure(text, style.real)
    }
}

typealias d_2 = AnnotatedString.Builder

fun AnnotatedString.Builder.d(text: AnnotatedString) = append(text)

fun AnnotatedString.Builder.h(): AnnotatedString = toAnnotatedString()

/** The layout's size, packed (width in the high 32 bits). */
val TextLayoutResult.c: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)

fun TextLayoutResult.h(line: Int): Float = getLineRight(line)

val MultiParagraph.f: Int get() = lineCount

/** Placeholder(width sp, height as a packed TextUnit), centred on the text line. */
fun v_2(widthSp: Float, height: Long): Placeholder =
    Placeholder(widthSp.sp, TextUnit(height), PlaceholderVerticalAlign.TextCenter)
