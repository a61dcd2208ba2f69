/*
 * Handles a request to delete the selected channels. It refuses while an undoable deletion is
 * still pending and shows an error; otherwise it hands the selection over to deleteInProgress.
 * Either way the selection is cleared. Because it is a () -> Unit, it can be passed wherever a
 * plain callback is expected.
 */
package app.chat

import androidx.compose.runtime.MutableState

internal class RequestDeleteChannelsAction(
    private val selectedChannels: List<ChannelItem>,
    private val pendingDelete: MutableState<PendingChannelDeleteUndo?>,
    private val selectedIds: MutableState<Set<String>>,
    private val errorMessage: MutableState<String?>,
    private val deleteInProgress: MutableState<List<ChannelItem>?>,
) : () -> Unit {

    override fun invoke() {
        if (pendingDelete.value != null) {
            selectedIds.value = emptySet()
            errorMessage.value = "Finish or undo the current deletion first"
            return
        }
        // The list handed over is the one captured when this action was constructed.
        deleteInProgress.value = selectedChannels
        selectedIds.value = emptySet()
    }
}
