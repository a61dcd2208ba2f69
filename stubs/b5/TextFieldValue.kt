// Stand-in: Compose ui-text's TextFieldValue under the minified name b5.c0_2 (a typealias of the real one):
// a = annotatedString, b = selection (packed TextRange: start high 32 bits, end low), c0_2(text, selection,
// mask) = the constructor under R8's default mask (the composition is not passed, so it stays null); c0_2(annotated
// text, selection, composition) the constructor with its composition; c0_2.a(value, text, selection, mask) = copy.
// Kotlin callers import b5.a / b5.b.
package b5

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

typealias c0_2 = TextFieldValue

val TextFieldValue.a: AnnotatedString get() = annotatedString

val TextFieldValue.b: Long get() = (selection.start.toLong() shl 32) or (selection.end.toLong() and 0xFFFFFFFFL)

@Suppress("UNUSED_PARAMETER")
fun c0_2(text: String, selection: Long, mask: Int): TextFieldValue =
    TextFieldValue(text, TextRange((selection shr 32).toInt(), (selection and 0xFFFFFFFFL).toInt()))

/** TextFieldValue(annotatedString, selection, composition), the selection packed. */
fun c0_2(text: AnnotatedString, selection: Long, composition: TextRange?): TextFieldValue =
    TextFieldValue(text, TextRange((selection shr 32).toInt(), (selection and 0xFFFFFFFFL).toInt()), composition)

/** copy(annotatedString, selection) under R8's default mask (4: the composition is kept), the selection packed. */
@Suppress("UNUSED_PARAMETER")
fun TextFieldValue.Companion.a(value: TextFieldValue, text: AnnotatedString, selection: Long, mask: Int): TextFieldValue =
    value.copy(text, TextRange((selection shr 32).toInt(), (selection and 0xFFFFFFFFL).toInt()))
