package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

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
        // Read once per composition, so text edits recompose this call.
        val value = this.value.value
        val onSelection = remember(onSelectionChange) {
            j3.n_2(15, onSelectionChange)
        }
        val selectionModifier2 = q3.d_2.i(selectionModifier, onSelection)
        val options = d2.h1_2(0, 0, 4, 119)
        // Kind 0 fires onClick on the keyboard action only when readOnly is true.
        val keyboardActions = remember(readOnly, onClick) {
            KeyboardActionHandler(readOnly, onClick, 0)
        }
        val actions = d2.g1_2(null, null, keyboardActions, 31)
        val brush = TextSelectionDelegate.handleBrush
        // Merges the given color and values over the current local text style.
        val style = u2.z7_2.a.current.d(w4.p0_2(
            color, 
            a.a_2.A(16), 
            null, null, null, 0L, 0, 0L, 
            w4.y_2(), 
            0, 
            16252924
        ))
        // Keyed only on onValueChange; the state holder passed in is the one captured on first
        // composition.
        val function1 = remember(onValueChange) {
            d2.z_2(onValueChange, this.value, 3)
        }
        // The placeholder gets the state holder, not the snapshot, so it reads the current text
        // itself.
        d2.o_2.a(value, function1, selectionModifier2, enabled, style, options, actions, 5, 0, null, onTextLayout, interactionSource, brush, f3.t_2.d(-548060149, MessagePlaceholderContent(enabled, label, handleColor, this.value)))
    }

}
