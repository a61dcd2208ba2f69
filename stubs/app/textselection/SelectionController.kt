// Stand-in: foundation's TextFieldSelectionManager (the selection handles of a text field), as an R8-merged case
// reads it, under the readable name app.textselection.SelectionController; the library keeps its members
// internal, so this is their shape: the drag position, the text, the dragged handle, the field value, the
// field's layout and the offset mapping of its visual transformation.
package app.textselection

import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

interface SelectionController {
    fun dragPosition(): app.geometry.PackedOffset?
    fun text(): AnnotatedString?
    val draggingHandle: State<app.textinput.SelectionHandle?>
    fun fieldValue(): app.textfield.FieldValue
    val inputState: InputState?
    val offsetMapping: OffsetMap

    /** The field's state: its layout and its (transformed) content. */
    interface InputState {
        fun layoutResult(): LayoutProxy?
        val content: Content?
    }

    class Content(@JvmField val text: AnnotatedString)

    /** The field's text layout, with the position in it of a point of the decoration box. */
    interface LayoutProxy {
        fun toInnerPosition(position: Long): Long
        val layout: Layout
    }

    class Layout(@JvmField val real: TextLayoutResult) {
        val lines: Lines get() = Lines(real)
        fun lineLeft(line: Int): Float = real.getLineLeft(line)
        fun lineRight(line: Int): Float = real.getLineRight(line)
    }

    class Lines(@JvmField val real: TextLayoutResult) {
        fun lineForOffset(offset: Int): Int = real.getLineForOffset(offset)
        fun lineTop(line: Int): Float = real.getLineTop(line)
        fun lineBottom(line: Int): Float = real.getLineBottom(line)
    }

    /** originalToTransformed of the field's OffsetMapping. */
    class OffsetMap(@JvmField val real: androidx.compose.ui.text.input.OffsetMapping) {
        fun toTransformed(offset: Int): Int = real.originalToTransformed(offset)
    }
}
