package app.chat

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ChatLaunchAction's work: opening [chat] from home's list. The list shows it read at once (its unread
 * count in [chatsState]'s threads goes to 0; the thread's own sync marks the messages seen) and
 * [selectedState] holds it, the chat the list opens. The other values are the ones the launch hands on;
 * no caller shows more steps.
 */
class OpenChatTask(
    private val chat: HomeChatThread,
    @Suppress("unused") private val uid: String,
    @Suppress("unused") private val firestore: FirebaseFirestore,
    @Suppress("unused") private val isAdmin: Boolean,
    @Suppress("unused") private val loadingState: x2.c1_2<Any?>,
    private val chatsState: x2.c1_2<Any?>,
    @Suppress("unused") private val usersState: x2.c1_2<Any?>,
    @Suppress("unused") private val context: Context,
    private val selectedState: x2.c1_2<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val threads = chatsState.value as? List<*>
        if (threads != null) {
            chatsState.value = threads.map { if (it is HomeChatThread && it.chatId == chat.chatId) it.copy(unreadCount = 0) else it }
        }
        selectedState.value = chat.copy(unreadCount = 0)
    }
}
