/*
 * Attaches a Firestore snapshot listener for the chat when the chat id is non-blank and the
 * enabled flag is set, and returns a disposable for it. Each snapshot goes to a ChatListLoader,
 * which shares the same state holders, cache, scope and firestore instance. In any other case it
 * returns a no-op disposable.
 */
package app.chat

import android.content.Context
import app.firestore.DispatchersMain
import app.state2.DisposableEffectScope
import app.state2.MutableState
import j3.PendingMap
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.MetadataChanges
import kotlinx.coroutines.CoroutineScope

class ChatListenerEffect(private val chatId: String, private val firestore: FirebaseFirestore, private val enabledState: MutableState<Boolean>, private val includeArchived: Boolean, private val context: Context, private val messagesState: MutableState<Any?>, private val membersState: MutableState<Any?>, private val typingState: MutableState<Any?>, private val blockedState: MutableState<Any?>, private val pinnedState: MutableState<Any?>, private val chatCache: PendingMap, private val scope: CoroutineScope) : (DisposableEffectScope) -> Any {
    override fun invoke(p1: DisposableEffectScope): Any {
        // `!chatId.isNotBlank()` is true for a blank id. In that case, or when the flag is off, no
        // query runs and nothing is registered.
        if (!chatId.isNotBlank() || !enabledState.value) {
            return NoOpDisposable(8)
        }
        // The query matches direct chats whose participants array contains chatId and caps results
        // at 80 documents. Callbacks run through DispatchersMain.executor.
        val reg = firestore.collection("direct_chats")
            .whereArrayContains("participants", chatId)
            .limit(80L)
            .addSnapshotListener(DispatchersMain.executor, MetadataChanges.INCLUDE, ChatListLoader(chatId, includeArchived, context, messagesState, membersState, typingState, blockedState, pinnedState, chatCache, scope, firestore))
        // The wrapper holds the listener registration, so disposing the effect can reach it.
        return DisposableWrapper(reg, 3)
    }
}
