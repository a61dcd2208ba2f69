package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.CoroutineScope
import bare.J3 as j3

// The steps ChatSnapshotListener (the admin chats list's listener) calls.

/** A stored time in epoch milliseconds: a Timestamp, a Date or a number; anything else is 0. */
fun toMillis(value: Any?): Long = when (value) {
    is Timestamp -> value.toDate().time
    is ie.p_2 -> value.toDate().time
    is java.util.Date -> value.time
    is Number -> value.toLong()
    else -> 0L
}

/**
 * The unread count a chat row shows: none when the last message is the reader's own or was sent no later than
 * the reader's read time ([readAt]); else the stored count ([raw]), at least 1.
 */
fun computeUnreadCount(raw: Any?, lastFromUid: String?, uid: String, updatedAt: Long, readAt: Long, serverReadIsNewest: Boolean): Int {
    if (lastFromUid == uid) return 0
    if (readAt > 0L && updatedAt <= readAt) return 0
    val stored = (raw as? Number)?.toInt() ?: 0
    return if (lastFromUid.isNullOrBlank()) stored else maxOf(stored, 1)
}

/**
 * A chat row without a stored last message gets the text of its newest message from admin_chats/{chatId}/messages:
 * in the list of rows [chatsState] holds (the admin's chats, ChatSnapshotListener) or the one thread [selectedState]
 * holds (the user's own chat, ChatSnapshotListener2).
 */
@Suppress("UNCHECKED_CAST")
fun loadLastMessage(
    repository: Map<*, *>, firestore: FirebaseFirestore, isAdmin: Boolean, uid: String, chatsState: MutableState<*>,
    selectedState: MutableState<*>, context: Context, chatState: MutableState<*>, thread: HomeChatThread,
) {
    firestore.collection("admin_chats").document(thread.chatId).collection("messages")
        .orderBy("createdAt", Query.Direction.DESCENDING).limit(1L).get()
        .addOnSuccessListener { result ->
            val text = result.documents.firstOrNull()?.getString("text").orEmpty()
            if (text.isBlank()) return@addOnSuccessListener
            (chatsState.value as? List<HomeChatThread>)?.let { rows ->
                (chatsState as MutableState<Any?>).value =
                    rows.map { if (it.chatId == thread.chatId && it.lastMessage.isBlank()) it.copy(lastMessage = text) else it }
            }
            (selectedState.value as? HomeChatThread)?.takeIf { it.chatId == thread.chatId && it.lastMessage.isBlank() }?.let {
                (selectedState as MutableState<Any?>).value = it.copy(lastMessage = text)
            }
        }
}

/**
 * The users/{uid} read of a chat row's user (ChatSnapshotListener): the user's document goes into [usersState]
 * under its uid, and the user's rows in [chatsState] take its display name, username and photo.
 */
class StateActionHandler2(
    private val thread: HomeChatThread,
    private val scope: CoroutineScope,
    private val firestore: FirebaseFirestore,
    private val usersState: x2.c1_2<Any?>,
    private val chatsState: x2.c1_2<Any?>,
    private val context: Context,
) : com.google.android.gms.tasks.OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val user = result as? DocumentSnapshot ?: return
        usersState.value = (usersState.value as Map<String, Any?>) + (thread.userUid to user.data.orEmpty())
        val rows = chatsState.value as? List<HomeChatThread> ?: return
        chatsState.value = rows.map {
            if (it.userUid != thread.userUid) it else it.copy(
                displayName = user.getString("displayName") ?: it.displayName,
                username = user.getString("username") ?: it.username,
                profileImageUrl = user.getString("profileImageUrl") ?: it.profileImageUrl,
            )
        }
    }
}
