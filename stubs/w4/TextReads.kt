// Stand-in: reads of Compose ui-text values under their minified member names, for Kotlin callers (import
// w4.b / w4.g): AnnotatedString.b = text, TextLayoutResult.b = multiParagraph, MultiParagraph.g(position) =
// getOffsetForPosition of a packed Offset; the selection container's reads (TextSelectionHelpers): a = layoutInput
// (its a = text), a(offset) = bidi run direction, j(offset) = paragraph direction, e = horizontal position, g(line) =
// line left, c(offset) = cursor rect (r3.c_2); MultiParagraph e(y) = line at y, d(offset) = line of offset, b(line) =
// line bottom; b(offset) = bounding box (r3.c_2).
package w4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection

val AnnotatedString.b: String get() = text

val TextLayoutResult.b: MultiParagraph get() = multiParagraph

fun MultiParagraph.g(position: Long): Int = getOffsetForPosition(Offset(position))

val TextLayoutResult.a: TextLayoutInput get() = layoutInput

val TextLayoutInput.a: AnnotatedString get() = text

fun TextLayoutResult.a(offset: Int): ResolvedTextDirection = getBidiRunDirection(offset)

fun TextLayoutResult.j(offset: Int): ResolvedTextDirection = getParagraphDirection(offset)

fun TextLayoutResult.e(offset: Int, usePrimaryDirection: Boolean): Float = getHorizontalPosition(offset, usePrimaryDirection)

fun TextLayoutResult.g(line: Int): Float = getLineLeft(line)

fun TextLayoutResult.c(offset: Int): r3.c_2 = getCursorRect(offset).let { r3.c_2(it.left, it.top, it.right, it.bottom) }

fun MultiParagraph.e(y: Float): Int = getLineForVerticalPosition(y)

fun MultiParagraph.d(offset: Int): Int = getLineForOffset(offset)

fun MultiParagraph.b(line: Int): Float = getLineBottom(line)

/** getBoundingBox(offset). */
fun TextLayoutResult.b(offset: Int): r3.c_2 = getBoundingBox(offset).let { r3.c_2(it.left, it.top, it.right, it.bottom) }
