/*
 * Snapshot listener that mirrors a user document into Compose states. A null snapshot is ignored
 * and the error is not read. A document absent without pending local writes clears the chat
 * thread, empties membersState and calls onEmptyAction; otherwise username, typing, online,
 * last-seen and blocked fields are copied, with absent flags read as false.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.Timestamp
import app.firestore.DocumentSnapshot2
import app.firestore.FirestoreException
import app.firestore.SnapshotListener

class UserPresenceUpdater(
    val context: Context,
    val channelId: String,
    val channelName: String,
    val onEmptyAction: () -> Unit,
    val displayNameKey: String,
    val membersState: MutableState<List<String>>,
    val usernameState: MutableState<String?>,
    val typingState: MutableState<Boolean>,
    val onlineState: MutableState<Boolean>,
    val lastSeenState: MutableState<Long?>,
    val blockedState: MutableState<Boolean>,
) : SnapshotListener {
    override fun onSnapshot(value: Any?, error: FirestoreException?) {
        val snapshot = value as DocumentSnapshot2? ?: return
        // A missing document with pending local writes is still read below.
        if (!snapshot.exists && !snapshot.metadata.hasPendingWrites) {
            ChatMessageUtils.clearChatThread(context, channelId, channelName)
            membersState.value = emptyList()
            onEmptyAction()
            return
        }

        // Falls back through username, userName, then displayName; a blank result is ignored so a
        // known name is never cleared, and the cache is written only on change.
        val latestUsername = snapshot.getString("username")
            ?: snapshot.getString("userName")
            ?: snapshot.getString("displayName")
        if (!latestUsername.isNullOrBlank() && latestUsername != usernameState.value) {
            usernameState.value = latestUsername
            UserNameCache.setUserName(displayNameKey, latestUsername)
        }

        typingState.value = snapshot.getBoolean("userTyping") ?: false
        onlineState.value = snapshot.getBoolean("userOnline") ?: false
        // A Long is kept as is and a Timestamp becomes epoch milliseconds; any other type or
        // absence yields null.
        lastSeenState.value = when (val lastSeen = snapshot.get("userLastSeenAt")) {
            is Long -> lastSeen
            is Timestamp -> lastSeen.toDate().time
            else -> null
        }
        blockedState.value = snapshot.getBoolean("blocked") ?: false
    }
}
