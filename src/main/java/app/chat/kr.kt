/*
 * Three click handlers, each callable as a no-argument function, that start chat actions on a
 * coroutine scope. Each reads the Compose state holding the current selection. It then hands a
 * coroutine block that state, plus the user id, Firestore instance, archived flag, and the shared
 * running, progress and error state. Only the bulk-delete handler checks and sets the shared
 * running flag itself. The other two pass that flag on without reading it.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts deleting every selected chat, where the selection is a list of thread objects.
 */
class DeleteSelectedChatsClick(
    private val scope: CoroutineScope,
    private val selectedChats: MutableState<List<HomeChatThread>>,
    private val isAnyActionRunning: MutableState<Boolean>,
    private val context: Context,
    private val userId: String,
    private val firestore: FirebaseFirestore,
    private val archived: Boolean,
    private val deleteProgressText: MutableState<String?>,
    private val deleteError: MutableState<String?>,
    private val showBulkClearDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
            // The selection is read once, so the emptiness check and the launched job see the same
            // list even if the state changes afterwards.
            val selectedSnapshot = selectedChats.value
        // Ignored while another action is still running.
        if (!isAnyActionRunning.value && selectedSnapshot.isNotEmpty()) {
                // The flag is set before launching, so a second click that arrives before the
                // coroutine starts is already ignored.
                isAnyActionRunning.value = true
            // The job gets the snapshot together with the selection, running-flag and dialog
            // state, so any reset of them after the work is left to it.
            scope.launch(
                block = DeleteChatsAction(
                    selectedSnapshot,
                    context,
                    userId,
                    firestore,
                    archived,
                    deleteProgressText,
                    deleteError,
                    selectedChats,
                    isAnyActionRunning,
                    showBulkClearDialog,
                ),
            )
        }
    }
}

/**
 * Clears pending uploads for the selected chats that are still displayed. Here the selection is a
 * set of keys built by AppActions.chatSelectionKey, not thread objects.
 */
class ClearPendingUploadsClick(
    private val safeFilteredDisplayChats: ArrayList<HomeChatThread>,
    private val scope: CoroutineScope,
    private val selectedChats: MutableState<Set<String>>,
    private val archived: Boolean,
    private val userId: String,
    private val firestore: FirebaseFirestore,
    private val isAnyActionRunning: MutableState<Boolean>,
    private val deleteProgressText: MutableState<String?>,
    private val deleteError: MutableState<String?>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
            // Each displayed thread is turned into its key with the same archived flag and matched
            // against this snapshot.
            val selectedSnapshot = selectedChats.value
            // Only selected threads that are still displayed are handed on.
            val selectedDisplayThreads = safeFilteredDisplayChats.filter { thread ->
                selectedSnapshot.contains(AppActions.chatSelectionKey(archived, thread))
        }
        // For example, keys {a, b} that match no displayed thread give an empty list, so the
        // selection is cleared and no job starts.
        if (selectedDisplayThreads.isEmpty()) {
                selectedChats.value = emptySet()
        } else {
            @Suppress("UNCHECKED_CAST")
            scope.launch {
                // The filtered threads are copied into a new ArrayList. The Compose states are
                // cast to the job's state type, and the job runs inside the launched coroutine.
                ClearPendingUploadsJob(
                    ArrayList(selectedDisplayThreads),
                    userId,
                    firestore,
                    archived,
                    isAnyActionRunning as x2.c1_2<Any?>,
                    deleteProgressText as x2.c1_2<Any?>,
                    deleteError as x2.c1_2<Any?>,
                    context,
                    selectedChats as x2.c1_2<Any?>,
                ).run()
            }
        }
    }
}

/**
 * Starts one action on a single chat, with null passed as the block's last argument.
 */
class SingleChatActionClick(
    private val chat: HomeChatThread,
    private val scope: CoroutineScope,
    private val userId: String,
    private val firestore: FirebaseFirestore,
    private val archived: Boolean,
    private val selectedChats: MutableState<Set<String>>,
    private val isAnyActionRunning: MutableState<Boolean>,
    private val deleteProgressText: MutableState<String?>,
    private val context: Context,
    private val deleteError: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
            // Unlike the bulk delete, this launches without checking or setting the running flag.
            @Suppress("UNCHECKED_CAST")
            scope.launch(
                block = WalletSearchLambda(
                    chat,
                    userId,
                    firestore,
                    archived,
                    selectedChats as x2.c1_2<Any?>,
                    isAnyActionRunning as x2.c1_2<Any?>,
                    deleteProgressText as x2.c1_2<Any?>,
                    context,
                    deleteError as x2.c1_2<Any?>,
                    null,
                ) as suspend CoroutineScope.() -> Unit,
            )
    }
}
