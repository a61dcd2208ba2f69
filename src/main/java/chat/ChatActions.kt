package chat

import app.chat.ImageUtils2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/** Chat actions that outlive the screen that starts them. */
object ChatActions {
    /**
     * Keeps a copy of a message in the signed-in user's Saved Messages (saved_messages/{uid}/messages):
     * its [text], with where it came from ([fromType] "chat" or a channel, [fromId], the sender's
     * [fromName] and [messageId]) in the fields MessageSyncListener reads back; the copy becomes the
     * Saved Messages thread's last message. Throws when signed out or when the write fails.
     */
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
}
