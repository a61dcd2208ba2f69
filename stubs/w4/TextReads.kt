// Stand-in: reads of Compose ui-text values under their minified member names, for Kotlin callers (import
// w4.b / w4.g): AnnotatedString.b = text, TextLayoutResult.b = multiParagraph, MultiParagraph.g(position) =
// getOffsetForPosition of a packed Offset.
package w4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult

val AnnotatedString.b: String get() = text

val TextLayoutResult.b: MultiParagraph get() = multiParagraph

fun MultiParagraph.g(position: Long): Int = getOffsetForPosition(Offset(position))
