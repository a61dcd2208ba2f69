/*
 * Shows a BasicTextField of at most five lines whose text lives in a shared MutableState. Each
 * edit is written to that state before onValueChange is called, and the placeholder decoration is
 * handed the same state. The send action calls onClick only when readOnly is true. Selection
 * changes pass through a modifier wrapper, and the text style merges the ambient LocalTextStyle
 * with the color parameter and other fixed values.
 */
package app.chat

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue

private class SelectableTextField(
    private val onSelectionChange: (Any) -> Unit,
    private val readOnly: Boolean,
    private val onClick: () -> Unit,
    private val color: Long,
    private val onValueChange: (Any) -> Unit,
    private val enabled: Boolean,
    private val value: MutableState<b5.c0_2>,
    private val label: String,
    private val handleColor: Long
) {
    @Composable
    operator fun invoke(selectionModifier: l3.r_2, interactionSource: r1.l, onTextLayout: (Any) -> Unit) {
        // This reads the state during composition, so the field recomposes whenever the stored
        // value changes.
        val value = this.value.value
        // The wrapper is remembered per onSelectionChange so the modifier gets a stable callback;
        // the !! assertion throws if it is ever given null.
        val onSelection = remember(onSelectionChange) {
            { focus: Any? -> onSelectionChange(focus!!) }
        }
        val selectionModifier2 = q3.d_2.i(selectionModifier, onSelection)
        val options = d2.h1_2(0, 0, 4, 119)
        val keyboardActions = remember(readOnly, onClick) {
            KeyboardActionHandler(readOnly, onClick, 0)
        }
        // Only onSend is set, so every other IME action keeps its default behaviour.
        val actions = KeyboardActions(onSend = keyboardActions)
        // The cursor always uses the accent color, whatever color and handleColor are.
        val brush = SolidColor(HolderColors.Accent)
        val style = LocalTextStyle.current.merge(w4.p0_2(
            color, 
            a.a_2.A(16), 
            null, null, null, 0L, 0, 0L, 
            w4.y_2(), 
            0, 
            16252924
        ).real)
        // Writing the shared state first means the field and the placeholder already hold the new
        // value by the time the caller is notified.
        val function1 = remember(onValueChange) {
            { changed: TextFieldValue -> this.value.value = changed; onValueChange(changed) }
        }
        val placeholder = MessagePlaceholderContent(enabled, label, Color(handleColor.toULong()), this.value)
        // decorationBox hands the inner text field to the placeholder, which then decides how the
        // field and its label are laid out.
        BasicTextField(value, function1, selectionModifier2, enabled, textStyle = style, keyboardOptions = options.real, keyboardActions = actions,
            maxLines = 5, onTextLayout = onTextLayout, interactionSource = interactionSource, cursorBrush = brush, decorationBox = { inner -> placeholder(inner) })
    }

}
