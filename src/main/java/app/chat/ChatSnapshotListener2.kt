/*
 * Turns each snapshot of one chat thread document into compose state. An error only sets loading
 * and leaves everything else untouched. Otherwise flags are updated, the document is mapped to a
 * HomeChatThread using the later of the server and locally stored read times, and a missing last
 * message triggers loadLastMessage. For a non-admin with unread messages it fetches recent
 * messages, guarded per chat by activeListeners, and when no thread exists and no local writes are
 * pending the stored thread is cleared.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.emoji.SettingsStore
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.android.gms.tasks.OnCompleteListener

/**
 * Mirrors the user's chat thread document into compose state and, for users,
 * loads the latest messages once per chat while it has unread messages.
 */
@Suppress("UNCHECKED_CAST")
class ChatSnapshotListener2(
    private val uid: String,
    private val isAdmin: Boolean,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val registeredState: MutableState<Boolean>,
    private val initializedState: MutableState<Boolean>,
    private val existsState: MutableState<Boolean>,
    private val chatState: MutableState<HomeChatThread?>,
    private val chatCache: SnapshotStateMap<String, Boolean>,
    private val firestore: FirebaseFirestore,
    private val unreadState: MutableState<Map<String, Boolean>>,
    private val messageState: MutableState<List<HomeChatMessage>>,
    private val activeListeners: SnapshotStateMap<String, Boolean>,
) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        val firestoreError = error
        if (firestoreError != null) {
            setLoading(loadingState, true)
            return
        }
        val ds = snapshot
        // Pending is true only for a non-null snapshot carrying local writes not yet confirmed by
        // the server.
        val pending = ds != null && ds.metadata.hasPendingWrites()
        if (!pending) {
            registeredState.value = true
            // The key prefixes the uid with the role, for example "user:abc" for a non-admin with
            // uid abc.
            UserListStore.loadingUids.add("${if (isAdmin) "admin" else "user"}:${uid}")
        }
        initializedState.value = true
        existsState.value = pending
        setLoading(loadingState, false)
        val appContext = context
        var effectiveRead = 0L
        val mapped: HomeChatThread? = if (ds != null && ds.exists()) {
            val updatedMs = toMillis(ds.get("updatedAt"))
            val serverRead = toMillis(ds.get("userLastReadAt"))
            val localRead = SettingsStore.getChatLastReadAt(appContext, uid, ds.id)
            // Taking the later time means a read marked locally but not yet synced still counts:
            // server 1000 and local 1500 give 1500, and the last argument tells computeUnreadCount
            // whether the server time is the one that won.
            effectiveRead = maxOf(serverRead, localRead)
            HomeChatThread(
                chatId = ds.id,
                userUid = uid,
                updatedAt = updatedMs,
                lastMessage = ds.getString("lastMessage").orEmpty(),
                lastMessageFromUid = ds.getString("lastMessageFromUid"),
                lastMessageToUid = ds.getString("lastMessageToUid"),
                unreadCount = computeUnreadCount(
                    ds.get("userUnreadCount"),
                    ds.getString("lastMessageFromUid"),
                    uid,
                    updatedMs,
                    effectiveRead,
                    serverRead >= localRead,
                ),
            )
        } else null
        // A missing or deleted document sets the thread to null, which the clearing step below
        // relies on.
        chatState.value = mapped
        val thread = chatState.value
        // Read back from the state, so the check uses exactly the value just stored.
        if (thread != null && thread.lastMessage.isBlank()) {
            loadLastMessage(chatCache, firestore, isAdmin, uid, unreadState, chatState, appContext, messageState, thread)
        }
        val unreadThread = chatState.value
        if (unreadThread != null && unreadThread.unreadCount > 0) {
            val chatId = unreadThread.chatId
            if (!isAdmin && uid.isNotBlank() && chatId.isNotBlank()) {
                // Fetch at most once at a time per chat.
                if (activeListeners[chatId] != true) {
                    // Marked before the query starts, so snapshots arriving while it runs skip
                    // this block.
                    activeListeners[chatId] = true
                    // Fetches the 80 newest messages, newest first by createdAt.
                    val task = firestore.collection("admin_chats")
                        .document(chatId)
                        .collection("messages")
                        .orderBy("createdAt", Query.Direction.DESCENDING)
                        .limit(80L)
                        .get()
                    val handler = UnreadSnapshotHandler(unreadThread, chatId, effectiveRead, chatState, appContext, uid, messageState)
                    // The success listener gets the thread, chat id and effective read time; the
                    // completion listener runs on success or failure and receives the map with the
                    // chat id.
                    task.addOnSuccessListener { handler(it) }
                        .addOnCompleteListener(RemoveOnCompleteListener(j3.y_2(activeListeners as SnapshotStateMap<Any?, Any?>), chatId, 0) as OnCompleteListener<app.firestore.QuerySnapshot>)
                }
            }
        }
        // Skipped while local writes are pending, so an unconfirmed state is not cleared.
        if (chatState.value == null && !pending) {
            ChatMessageUtils.clearChatThread(appContext, uid, "user:$uid")
        }
    }
}
