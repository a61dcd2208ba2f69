package remote

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * Contact requests between users. send: the signed-in user's request to [userId], kept under the receiver
 * (users/{userId}/contact_requests/{fromUid}: fromUid, message, createdAt), one per sender (a second request
 * replaces the first). No file of the first commit reads them back; the layout is inferred from the other
 * per-user collections (user_contacts/{uid}/entries).
 */
object ContactRequests {
    suspend fun send(@Suppress("UNUSED_PARAMETER") context: Context, userId: String, message: String) {
        val fromUid = FirebaseAuth.getInstance().currentUser?.uid ?: throw IllegalStateException("Not signed in")
        if (userId.isBlank() || userId == fromUid) return
        FirebaseFirestore.getInstance().collection("users").document(userId)
            .collection("contact_requests").document(fromUid)
            .set(mapOf("fromUid" to fromUid, "message" to message.trim(), "createdAt" to FieldValue.serverTimestamp()))
            .await()
    }
}
