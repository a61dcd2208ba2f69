// Stand-in: foundation's TextFieldValue under the readable name app.textfield.FieldValue: the real value it holds,
// its selection packed as the TextRange's long (start high, end low) and its composition range.
package app.textfield

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class FieldValue(@JvmField val real: TextFieldValue) {
    @JvmField val selection: Long = (real.selection.start.toLong() shl 32) or (real.selection.end.toLong() and 0xffffffffL)
    val composition: TextRange? get() = real.composition
    val text: String get() = real.text
    override fun equals(other: Any?) = other is FieldValue && other.real == real
    override fun hashCode() = real.hashCode()
}
