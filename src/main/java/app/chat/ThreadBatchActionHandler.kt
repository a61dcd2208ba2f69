package app.chat

import android.content.Context
import app.emoji.SettingsStore
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The thread list's batch action on the threads handed in (ThreadListContent2's second selection action): in the
 * main list ([archived] false) they are archived, in the archived list they come back, for [uid] as
 * AppActions.setThreadArchived writes one (the device's store, then users/{uid}.archivedChatIds). While it runs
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
                for (id in ids) SettingsStore.setArchivedChat(context, uid, id, !archived)
                val change = if (archived) FieldValue.arrayRemove(*ids.toTypedArray()) else FieldValue.arrayUnion(*ids.toTypedArray())
                firestore.collection("users").document(uid).set(
                    mapOf("archivedChatIds" to change, "archivedChatIdsUpdatedAt" to FieldValue.serverTimestamp()),
                    SetOptions.merge(),
                ).await()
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
