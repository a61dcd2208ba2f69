package app.chat

import androidx.compose.runtime.MutableState

// Opens the bio editor with the current bio when editing is allowed.
class BioEditorOpener(
    val canEdit: Boolean,
    val bioState: MutableState<String>,
    val editingState: MutableState<String?>,
    val errorState: MutableState<Any?>,
    val showDialogState: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        // When editing is not allowed, nothing changes.
        if (canEdit) {
            val raw = bioState.value
            editingState.value = raw
            // Clearing any earlier error makes the dialog open with only the copied bio.
            errorState.value = null
            showDialogState.value = true
        }
    }
}
