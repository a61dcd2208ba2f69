package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

/**
 * The bulk delete of the selected chats (DeleteSelectedChatsClick launches it): each of [chats]' thread is cleared
 * on this device for [userId] (ChatMessageUtils.clearChatThread), with "Deleting i of n" in [progress]; a failure's
 * message goes to [error]. At the end the selection is empty, the dialog closed and [running] cleared.
 */
fun DeleteChatsAction(
    chats: List<HomeChatThread>, context: Context, userId: String, @Suppress("UNUSED_PARAMETER") firestore: FirebaseFirestore, @Suppress("UNUSED_PARAMETER") archived: Boolean,
    progress: MutableState<String?>, error: MutableState<String?>, selected: MutableState<List<HomeChatThread>>,
    running: MutableState<Boolean>, dialog: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    try {
        chats.forEachIndexed { index, chat ->
            progress.value = "Deleting ${index + 1} of ${chats.size}"
            ChatMessageUtils.clearChatThread(context, userId, chat.chatId)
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
