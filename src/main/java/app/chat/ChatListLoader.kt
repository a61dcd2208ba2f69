package app.chat

import android.content.Context
import app.emoji.SettingsStore
import app.state2.MutableState
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import j3.PendingMap
import kotlinx.coroutines.CoroutineScope

/**
 * ChatListenerEffect's listener on the user's direct_chats (the documents whose participants hold
 * [uid]): each chat becomes a HomeChatThread with the other participant as its user, newest first,
 * in [messagesState]; [membersState] maps each chat id to that user and [chatCache] keeps each
 * thread by chat id. A chat is unread while its last message came from the other side after the
 * time this device last read it. Archived chats are dropped unless [includeArchived]. A failed or
 * empty snapshot leaves the last list in place. typingState, blockedState and pinnedState are not
 * written by the list's snapshot.
 */
class ChatListLoader(
    private val uid: String,
    private val includeArchived: Boolean,
    private val context: Context,
    private val messagesState: MutableState<Any?>,
    private val membersState: MutableState<Any?>,
    @Suppress("unused") private val typingState: MutableState<Any?>,
    @Suppress("unused") private val blockedState: MutableState<Any?>,
    @Suppress("unused") private val pinnedState: MutableState<Any?>,
    private val chatCache: PendingMap,
    @Suppress("unused") private val scope: CoroutineScope,
    @Suppress("unused") private val firestore: FirebaseFirestore,
) : EventListener<QuerySnapshot> {
    override fun onEvent(snapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null || snapshot == null) return
        val archived = if (includeArchived) emptySet() else SettingsStore.getArchivedChatIds(context, uid)
        val threads = snapshot.documents.mapNotNull { doc ->
            val participants = (doc.get("participants") as? List<*>)?.filterIsInstance<String>() ?: return@mapNotNull null
            // A chat with oneself has no other participant: its user is the viewer.
            val peer = participants.firstOrNull { it != uid } ?: uid
            val updatedAt = PaymentUtils.toMillis(doc.get("updatedAt"))
            val from = doc.getString("lastMessageFromUid")
            val unread = from == peer && peer != uid && updatedAt > SettingsStore.getChatLastReadAt(context, uid, doc.id)
            HomeChatThread(
                chatId = doc.id,
                userUid = peer,
                updatedAt = updatedAt,
                lastMessage = doc.getString("lastMessage").orEmpty(),
                lastMessageFromUid = from,
                lastMessageToUid = doc.getString("lastMessageToUid"),
                unreadCount = if (unread) 1 else 0,
            )
        }.filter { it.chatId !in archived }.sortedByDescending { it.updatedAt }
        messagesState.value = threads
        membersState.value = threads.associate { it.chatId to it.userUid }
        threads.forEach { chatCache[it.chatId] = it }
    }
}
