package app.chat

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The thread list's batch action on the threads handed in (ThreadListContent2's second selection action): in the
 * main list ([archived] false) they are archived, in the archived list they come back, for [uid] as
 * AppActions.writeArchivedChats writes them (the device's store, then users/{uid}.archivedChatIds). While it runs
 * [busyState] is true; the list without them goes to [onThreadsChanged] and [noticeState] tells how many moved;
 * a list left empty runs [onExit]. A failure's message goes to [errorState].
 */
class ThreadBatchActionHandler(
    private val scope: CoroutineScope,
    private val threads: List<*>,
    private val onThreadsChanged: Function1<*, *>,
    private val onExit: Function1<*, *>,
    private val uid: String,
    private val firestore: FirebaseFirestore,
    private val archived: Boolean,
    private val busyState: x2.c1_2<Any?>,
    private val errorState: x2.c1_2<Any?>,
    private val noticeState: x2.c1_2<Any?>,
    private val context: Context,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val picked = (p1 as List<*>).map { it as HomeChatThread }
        if (picked.isEmpty() || uid.isBlank() || busyState.value == true) return Unit
        busyState.value = true
        errorState.value = null
        scope.launch {
            try {
                val ids = picked.map { it.chatId }.filter { it.isNotBlank() }
                AppActions.writeArchivedChats(context, firestore, uid, ids, !archived)
                val left = threads.filter { (it as HomeChatThread).chatId !in ids }
                (onThreadsChanged as Function1<Any?, Any?>).invoke(left)
                noticeState.value = (if (ids.size == 1) "1 chat" else "${ids.size} chats") + if (archived) " unarchived" else " archived"
                if (left.isEmpty()) (onExit as Function1<Any?, Any?>).invoke(Unit)
            } catch (e: Exception) {
                errorState.value = e.message ?: "Couldn't update the chats"
            } finally {
                busyState.value = false
            }
        }
        return Unit
    }
}
