/*
 * Commits the text typed in an editor to a list of labels, then resets the editing state and
 * dismisses the keyboard. Non-empty trimmed text becomes a Label that either replaces the selected
 * entry or is appended. Empty trimmed text deletes the selected entry. The reset steps run after
 * every branch.
 */
package app.chat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class CommitTextAction(
    private val items: SnapshotStateList<Label>,
    private val onDone: SoftwareKeyboardController?,
    private val controller: FocusManager,
    private val textState: MutableState<String>,
    private val fontState: MutableState<*>,
    private val strokeWidth: MutableIntState,
    private val brushSize: MutableFloatState,
    private val colorState: MutableState<*>,
    private val toolState: MutableState<*>,
    private val styleState: MutableState<*>,
    private val selectedIndex: MutableIntState,
    private val visibleState: MutableState<Boolean>,
    private val pendingIndex: MutableIntState,
    private val pendingId: MutableIntState,
    private val modeState: MutableState<DoodleMode>,
    private val enabledState: MutableState<Boolean>,
    private val focusState: MutableState<*>,
    private val keyboardState: MutableState<*>,
) : () -> Unit {
    override operator fun invoke() {
        (textState.value.trim()).let { typed ->
            if (typed.isNotEmpty()) {
                // The size grows linearly with brushSize: 0 gives 0.038, 0.5 gives 0.0755 and 1
                // gives 0.113. The three casts need TextColorStyle, TextVariant and
                // TextOutlineStyle in their states. Otherwise a ClassCastException is thrown
                // before the list or any state is changed.
                Label(
                    typed,
                    currentFont(fontState),
                    strokeWidth.value,
                    0.038f + brushSize.value * 0.075f,
                    colorState.value as TextColorStyle,
                    toolState.value as TextVariant,
                    styleState.value as TextOutlineStyle
                ).let { Label ->
                    // Replace the label being edited, or append a new one.
                    if (selectedIndex.value in 0 until items.size) {
				        items.set(selectedIndex.value, Label)
			        } else {
				        // A selectedIndex of -1 lands here and appends, as does any index at or
				        // past items.size. Each commit sets the index back to -1 afterwards.
				        items.add(Label)
			        }
                }
            } else {
                // Empty text removes the label being edited.
                if (selectedIndex.value in 0 until items.size) {
				    // Whitespace-only text such as "   " trims to empty and also deletes. With no
				    // valid index, nothing is removed.
				    items.removeAt(selectedIndex.value)
			    }
            }
        }
        // This reset clears the text and hides the editor. It sets the selection and pending
        // values to -1 and returns the mode to Draw.
        textState.value = ""
        visibleState.value = false
        selectedIndex.value = -1
        setPendingIndex(-1, pendingIndex)
        setPendingId(-1, pendingId)
        modeState.value = DoodleMode.Draw
        enabledState.value = true
        clearSelection(focusState)
        clearPending(keyboardState)
        // The keyboard controller is nullable, so hiding is skipped when none was given. Focus is
        // still cleared with force.
        onDone?.hide()
        controller.clearFocus(force = true)
    }
}
