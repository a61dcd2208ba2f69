// Stand-in: Compose ui-text's TextFieldValue under the readable look-alike app.input.ColorValue (the
// value a text field's state holds: a caller reads its text as annotatedText).
package app.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

typealias ColorValue = TextFieldValue

/** The field's text with its styles (TextFieldValue.annotatedString). */
val TextFieldValue.annotatedText: AnnotatedString get() = annotatedString
