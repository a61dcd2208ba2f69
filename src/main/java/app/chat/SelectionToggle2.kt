/*
 * Toggles the constructor's item in a multi-select list; the Post passed to invoke is not read.
 * Nothing happens unless selectionMode is true. When isSelecting is false, earlier selection is
 * wiped first, so the tap starts a fresh selection holding only this item.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.emoji.Post

class SelectionToggle2(
    val selectedIds: SnapshotStateList<String>,
    val item: Post,
    val selectionMode: MutableState<Boolean>,
    val isSelecting: State<Boolean>,
    val focusManager: LazyListState,
    val queryState: MutableState<Any?>,
    val selectedState: MutableState<Any?>,
    val clearState: MutableState<Any?>,
    val resetState: MutableState<Any?>,
): (Post) -> Unit {
        override fun invoke(item: Post) {
            if (selectionMode.value) {
                if (!isSelecting.value) {
                    ListDefaults.clearSelectionState(
                        focusManager,
                        queryState,
                        selectedState
                    )
                    selectedIds.clear()
                    clearState.value = null
                    ListDefaults.setFlag(resetState, false)
                }

                val selectedId = this.item.id
                if (selectedIds.contains(selectedId)) {
                    // Removing the only selected id runs the same clearSelectionState call first,
                    // as the selection becomes empty.
                    if (selectedIds.size == 1) {
                        ListDefaults.clearSelectionState(
                            focusManager,
                            queryState,
                            selectedState
                        )
                    }
                    selectedIds.remove(selectedId)
                } else {
                    selectedIds.add(selectedId)
                }
            }
        }
    }
