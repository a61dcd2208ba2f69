/*
 * Wraps a focus manager, keyboard controller, editing state and text state so cancelPostEditing
 * can be passed as a no-argument callback.
 */
package app.chat

import androidx.compose.runtime.MutableState

class CancelPostEditingAction(
    private val focusManager: m4.t2_2,
    private val keyboardController: q3.l,
    private val editingState: MutableState<Any?>,
    private val textState: MutableState<String>
) : () -> Unit {

    override operator fun invoke() {
        // Every call passes the same four values held since construction.
        cancelPostEditing(
            this@CancelPostEditingAction.focusManager,
            this@CancelPostEditingAction.keyboardController,
            this@CancelPostEditingAction.editingState,
            this@CancelPostEditingAction.textState
        )
    }
}
