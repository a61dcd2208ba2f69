package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import x2.MutableStateJoin

/**
 * The bulk delete of the selected chats (DeleteSelectedChatsClick launches it): each of [chats] is deleted for both
 * sides by the thread's own Delete chat (deleteChatCoroutine, with the keys the thread hands it), with "Deleting i of
 * n" in [progress]; a failure's message goes to [error] and ends the run. At the end the selection is empty, the
 * dialog closed and [running] cleared.
 */
fun DeleteChatsAction(
    chats: List<HomeChatThread>, context: Context, userId: String, firestore: FirebaseFirestore, @Suppress("UNUSED_PARAMETER") archived: Boolean,
    progress: MutableState<String?>, error: MutableState<String?>, selected: MutableState<List<HomeChatThread>>,
    running: MutableState<Boolean>, dialog: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    try {
        chats.forEachIndexed { index, chat ->
            progress.value = "Deleting ${index + 1} of ${chats.size}"
            var deleted = false
            deleteChatCoroutine(
                context, userId, chat.chatId, chat.chatId, { deleted = true }, firestore.collection("direct_chats/${chat.chatId}/messages"),
                firestore, chat.userUid, firestore.document("direct_chats/${chat.chatId}"), "adminTyping", "userUnreadCount", "adminUnreadCount",
                MutableStateJoin(true), MutableStateJoin(true),
            )
            check(deleted) { "Could not delete chats" }
        }
    } catch (failure: Exception) {
        error.value = failure.message ?: "Could not delete chats"
    } finally {
        progress.value = null
        selected.value = emptyList()
        dialog.value = false
        running.value = false
    }
}
