package chat

import androidx.compose.runtime.MutableState
import app.chat.ChannelScrollPosition
import app.chat.ImageUtils2
import app.emoji.Post
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/** Chat actions that outlive the screen that starts them. */
object ChatActions {
    /** A typed username or link as stored: trimmed, lowercased, only a-z, 0-9 and _ kept (app.chat's normalizeUsername). */
    @JvmStatic
    fun normalizeUsername(input: String): String = app.chat.normalizeUsername(input)

    /**
     * Keeps a copy of a message in the signed-in user's Saved Messages (saved_messages/{uid}/messages):
     * its [text], with where it came from ([fromType] "chat" or a channel, [fromId], the sender's
     * [fromName] and [messageId]) in the fields MessageSyncListener reads back; the copy becomes the
     * Saved Messages thread's last message. Throws when signed out or when the write fails.
     */
    /** Forwards each message of [request] (id, text) to Saved Messages, from its source; stops at the first failure. */
    @JvmStatic
    suspend fun forwardAll(request: app.chat.ForwardRequest) {
        for ((messageId, text) in request.messages) {
            forwardToSaved(text, "chat", request.sourceId, request.sourceName, messageId)
        }
    }

    @JvmStatic
    suspend fun forwardToSaved(text: String, fromType: String, fromId: String, fromName: String, messageId: String) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: throw IllegalStateException("Sign in to save messages.")
        val firestore = FirebaseFirestore.getInstance()
        val createdAt = System.currentTimeMillis()
        firestore.collection("saved_messages").document(uid).collection("messages").document().set(
            mapOf(
                "ownerUid" to uid,
                "type" to "text",
                "text" to text,
                "createdAtMs" to createdAt,
                "createdAt" to FieldValue.serverTimestamp(),
                "forwardedFromType" to fromType,
                "forwardedFromId" to fromId,
                "forwardedFromName" to fromName,
                "forwardedFromMessageId" to messageId,
            )
        ).await()
        ImageUtils2.updateLastMessagePreview(firestore, uid, text, createdAt)
    }

    /**
     * The channel list's position as PositionCollector stores it: the first visible post (its id, index and
     * scroll offset in [listState]) and whether the list stands at its newest post ([atLatest]). The screen's
     * other states are handed in by the caller and do not change the position.
     */
    @JvmStatic
    fun captureScrollPosition(
        listState: v1.e0_2,
        @Suppress("UNUSED_PARAMETER") selected: MutableState<*>,
        items: MutableState<List<Post>>,
        @Suppress("UNUSED_PARAMETER") cursor: MutableState<*>,
        @Suppress("UNUSED_PARAMETER") scroll: MutableState<*>,
        atLatest: Boolean,
    ): ChannelScrollPosition {
        val index = listState.real.firstVisibleItemIndex
        return ChannelScrollPosition(items.value.getOrNull(index)?.id, index, listState.real.firstVisibleItemScrollOffset, atLatest, exact = true)
    }

    /** A position as the stored setting keeps it: postId|index|offset|atLatest|exact|bottomBarOffsetPx. */
    @JvmStatic
    fun encodeScrollPosition(position: ChannelScrollPosition): String = with(position) {
        listOf(postId.orEmpty(), index, offset, atLatest, exact, bottomBarOffsetPx ?: "").joinToString("|")
    }

    /** A position as [encodeScrollPosition] stores it, read back (PostLoader's stored entry); null for any other text. */
    @JvmStatic
    fun decodeScrollPosition(encoded: String): ChannelScrollPosition? {
        val parts = encoded.split("|").takeIf { it.size == 6 } ?: return null
        return ChannelScrollPosition(parts[0].ifEmpty { null }, parts[1].toIntOrNull() ?: return null, parts[2].toIntOrNull() ?: 0,
            parts[3].toBoolean(), parts[4].toBoolean(), parts[5].toIntOrNull())
    }
}
