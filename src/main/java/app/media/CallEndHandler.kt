package app.media

import android.content.BroadcastReceiver
import android.content.Intent
import app.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * The background half of a Decline/End tap on a call notification (CallActionReceiver): writes the
 * call's final status to calls/{callId}, then finishes the broadcast that goAsync kept alive.
 */
class CallEndHandler(
    private val pending: BroadcastReceiver.PendingResult,
    private val callId: String,
    private val intent: Intent,
) {
    suspend fun start() {
        try {
            val status = if (intent.action == "com.quatetix.messenger.action.DECLINE_CALL") "declined" else "ended"
            // A failed write still finishes the broadcast; the caller's listener times out instead.
            runCatching {
                FirebaseFirestore.getInstance().collection("calls").document(callId)
                    .update(mapOf("status" to status, "endedAt" to FieldValue.serverTimestamp()))
                    .await()
            }
        } finally {
            pending.finish()
        }
    }
}
