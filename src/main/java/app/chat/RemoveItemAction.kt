/*
 * Removes one saved-message row, matched by its id, from the selection and the pending list, and
 * clears the loading flag once nothing is pending. Other rows are also filtered out of the items
 * list. The row whose id matches the session's document instead has its pendingMap entry and job,
 * keyed by userId, dropped and the job cancelled.
 */
package app.chat

import androidx.compose.runtime.MutableState

class RemoveItemAction(
    private val entry: SavedMessageRow,
    private val session: PersistentSavedUpload?,
    private val userId: String,
    private val itemsState: MutableState<List<SavedPendingUpload>>,
    private val selectedState: MutableState<Set<String>>,
    private val pendingState: MutableState<List<SavedMessageRow>>,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val uid = entry.id
        // With no session, session?.documentId is null, so any non-null id takes this branch.
        if (session?.documentId != uid) {
            itemsState.value = itemsState.value.filter { it.documentId != uid }
            selectedState.value = selectedState.value - uid
            pendingState.value = pendingState.value.filter { it.id != uid }
            // Only an emptied list ends loading; removing one of two pending rows leaves the flag
            // as it was.
            if (pendingState.value.isEmpty()) {
                setLoading(loadingState, false)
            }
        } else {
            // The entry belongs to the running upload: drop it and cancel its job
            JsonIgnoreUnknown.pendingMap.remove(userId)
            JsonIgnoreUnknown.jobs.remove(userId)?.cancel()
            selectedState.value = selectedState.value - uid
            pendingState.value = pendingState.value.filter { it.id != uid }
            if (pendingState.value.isEmpty()) {
                setLoading(loadingState, false)
            }
        }
        return
    }
}
