/*
 * Runs as a no-argument action that either marks a draft or starts doodling, depending on shared
 * Boolean states. Nothing happens while doodling is already active or editingState is true.
 * Otherwise a non-empty items collection only sets draftState to true, and an empty one hands
 * every state, the focus manager and the keyboard controller to DoodleOverlayKt.beginDoodling.
 */
package app.chat

class DoodleCancelAction(
    private val items: j3.v_2<*>,
    private val onDismiss: () -> Unit,
    private val selectedState: x2.c1_2<Boolean>,
    private val editingState: x2.c1_2<Boolean>,
    private val draftState: x2.c1_2<Boolean>,
    private val focusManager: q3.l,
    private val keyboardController: m4.t2_2,
    private val undoState: x2.c1_2<Any?>,
    private val redoState: x2.c1_2<Any?>,
    private val flagState: x2.c1_2<Any?>
) : () -> Unit {
    override fun invoke() {
        // Checked first, so an active doodle outranks every other state.
        if (!DoodleOverlayKt.isDoodling(selectedState)) {
            if (!editingState.value) {
                if (!items.isEmpty()) {
                    DoodleOverlayKt.writeBoolState(draftState, true)
                } else {
                    DoodleOverlayKt.beginDoodling(
                        onDismiss = onDismiss,
                        keyboardController = keyboardController,
                        focusManager = focusManager,
                        selectedState = selectedState,
                        editingState = editingState,
                        undoState = undoState,
                        draftState = draftState,
                        redoState = redoState,
                        flagState = flagState
                    )
                }
            }
        }
    }
}
