package l1

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.getOffsetAtDragPosition

/**
 * Mappers by kind. 2: a selection handle's drag position (in the selection container) to the nearest
 * grapheme boundary of the field's text (TextSelectionHelpers.getOffsetAtDragPosition; the handle sits on its
 * line's bottom, so the position is lifted one pixel onto the line).
 */
class b1_2(
    private val layout: TextLayoutResult,
    private val padding: Float,
    private val value: TextFieldValue,
    private val boundaries: IntArray,
    private val containerSize: State<*>,
    private val kind: Int,
) : (Offset) -> Int {
    override fun invoke(position: Offset): Int = getOffsetAtDragPosition(
        layout, (containerSize.value as i5.l).a, position.packedValue, padding, value.text, boundaries, true,
    )
}
