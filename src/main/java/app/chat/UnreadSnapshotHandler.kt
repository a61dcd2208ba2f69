package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.QuerySnapshot

/** A message of the user's admin chat as home holds it while it is unread (UnreadSnapshotHandler). */
data class HomeChatMessage(val id: String, val fromUid: String?, val text: String, val createdAt: Long)

/**
 * The newest messages of the user's admin chat, fetched while its thread counts unread ones (ChatSnapshotListener2,
 * admin_chats/{chatId}/messages newest first): those from the other side sent after [readAt] go to [messageState],
 * oldest first, while [chatState] still holds that chat. [thread] is the thread the fetch was made for.
 */
class UnreadSnapshotHandler(
    private val thread: HomeChatThread,
    private val chatId: String,
    private val readAt: Long,
    private val chatState: MutableState<HomeChatThread?>,
    @Suppress("unused") private val context: Context,
    private val uid: String,
    private val messageState: MutableState<List<HomeChatMessage>>,
) : (QuerySnapshot) -> Unit {
    override fun invoke(result: QuerySnapshot) {
        if (chatState.value?.chatId != chatId) return
        messageState.value = result.documents.map { doc ->
            HomeChatMessage(doc.id, doc.getString("fromUid"), doc.getString("text").orEmpty(), toMillis(doc.get("createdAt")))
        }.filter { it.fromUid != uid && it.createdAt > readAt }.sortedBy { it.createdAt }
    }
}
