package app.chat

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions

/** The keep-alive a chat session writes while its screen is up (PeriodicRefresher, every 25 s). */
object ChatSupport {

    /** Marks the session on [doc] active or gone, with the time it was last seen. */
    @JvmStatic
    fun sendKeepAlive(userId: String, channelId: String, sessionId: String, doc: DocumentReference, active: Boolean) {
        doc.set(
            mapOf(
                "userId" to userId, "channelId" to channelId, "sessionId" to sessionId,
                "active" to active, "lastSeenAt" to System.currentTimeMillis()
            ),
            SetOptions.merge()
        )
    }
}
