package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The older page of PendingMessageSync: the messages of [snapshot] (up to 50 created before the oldest
 * one shown) join the shown list ([messages]) and the thread's cache ([threadKey]); the list keeps
 * the row it showed ([firstIndex], [offset]) by moving down by the count added. An empty page marks the
 * start of the thread reached ([exhausted]), so no further page is asked for. [shown] and [shownCount]
 * are the list and its size when the query started; [mode] is the watcher (0 or 1) that asked.
 */
class OlderMessagesCallback(
    private val shown: List<*>,
    private val shownCount: Int,
    private val context: Context,
    private val threadKey: String,
    private val scope: CoroutineScope,
    private val exhausted: x2.c1_2<Any?>,
    private val messages: x2.c1_2<Any?>,
    private val listState: v1.e0_2,
    private val firstIndex: Int,
    private val offset: Int,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val snapshot = result as com.google.firebase.firestore.QuerySnapshot
        val older = snapshot.documents.map { ChatMessageUtils.messageFromSnapshot(it) }
        if (older.isEmpty()) {
            exhausted.value = true
            return
        }
        @Suppress("UNCHECKED_CAST")
        val current = messages.value as List<ChatMessage>
        val merged = ChatMessageUtils.mergeItems(current, older)
        val added = merged.size - current.size
        if (added <= 0) return
        messages.value = merged
        ChatMessageUtils.cacheThreadMessages(context, threadKey, merged)
        scope.launch { listState.l(firstIndex + added, offset) }
    }
}
