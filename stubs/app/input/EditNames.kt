// Stand-in: Compose ui-text's EditProcessor, TextFieldValue.copy and OffsetMapping under the readable names the
// text-field tap handler (app.ui2.TapSelectionHandler) calls from Java: EditProcessor holds the processor's value
// (toTextFieldValue()) as a field; MessageUi.copy is TextFieldValue.copy's compiled default form (mask bit 1 keeps
// the text, bit 2 the selection; the composition is kept); OffsetTranslator is an OffsetMapping with toOriginal /
// toTransformed (transformedToOriginal / originalToTransformed).
package app.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class EditProcessor(@JvmField val real: androidx.compose.ui.text.input.EditProcessor) {
    @JvmField val value: TextFieldValue = real.toTextFieldValue()
}

object MessageUi {
    @JvmStatic
    fun copy(value: TextFieldValue, text: AnnotatedString?, selection: Long, mask: Int): TextFieldValue = value.copy(
        annotatedString = if (mask and 1 != 0 || text == null) value.annotatedString else text,
        selection = if (mask and 2 != 0) value.selection else TextRange((selection shr 32).toInt(), selection.toInt()),
    )
}

interface OffsetTranslator : OffsetMapping {
    fun toOriginal(offset: Int): Int = transformedToOriginal(offset)
    fun toTransformed(offset: Int): Int = originalToTransformed(offset)
    /** originalToTransformed under the name the text menu (app.story.ComposeLambda4 kind 8) calls. */
    fun mapOffset(offset: Int): Int = originalToTransformed(offset)
    /** transformedToOriginal under its minified name (the semantics' setSelection, app.ui2.SyncRunner kind 4). */
    fun k(offset: Int): Int = transformedToOriginal(offset)

    companion object {
        @JvmStatic fun wrap(mapping: OffsetMapping): OffsetTranslator = mapping as? OffsetTranslator ?: Join(mapping)
    }

    private class Join(real: OffsetMapping) : OffsetTranslator, OffsetMapping by real
}
