/*
 * Undo action for a swipe archive. It takes the pending ArchiveItem, clears it from archiveState,
 * and launches a coroutine in scope. That coroutine runs CacheDownloadCoroutine with the item, the
 * chats, Firestore and the casted states.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch

class UndoSwipeArchive(
    val scope: kotlinx.coroutines.CoroutineScope,
    val archiveState: MutableState<ArchiveItem?>,
    val chats: List<*>,
    val onUndo: Function1<*, *>,
    val archiveKey: String,
    val firestore: FirebaseFirestore,
    val swiped: Boolean,
    val pendingState: MutableState<*>,
    val loadingState: MutableState<*>,
    val errorState: MutableState<*>,
    val context: Context
) : () -> Unit {
    override fun invoke() {
        val item = archiveState.value
        if (item != null) {
            // Clearing the state before launching means a second invoke finds null and does
            // nothing, so each item is handed off once.
            archiveState.value = null
            @Suppress("UNCHECKED_CAST")
            scope.launch {
                CacheDownloadCoroutine(
                    item, chats, onUndo as (Boolean) -> Unit, archiveKey, firestore, swiped, pendingState as x2.c1_2<Any?>,
                    loadingState as x2.c1_2<Any?>, errorState as x2.c1_2<Any?>, context,
                ).invoke(this)
            }
        }
    }
}
