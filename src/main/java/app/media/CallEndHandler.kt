package app.media

import android.content.BroadcastReceiver
import android.content.Intent
import app.firestore.FieldValue
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * The background half of a Decline/End tap on a call notification (CallActionReceiver), as the first
 * commit's ConferenceCoroutine.endCall does it: a one-to-one call gets its final status on calls/{callId};
 * a group call is left running for the others (a decline adds the user to declinedUids, an end removes
 * the user's participant document). Then the broadcast that goAsync kept alive is finished.
 */
class CallEndHandler(
    private val pending: BroadcastReceiver.PendingResult,
    private val callId: String,
    private val intent: Intent,
) {
    suspend fun start() {
        try {
            val decline = intent.action == "com.quatetix.messenger.action.DECLINE_CALL"
            // A failed write still finishes the broadcast; the caller's listener times out instead.
            runCatching {
                val callRef = FirebaseFirestore.getInstance().collection("calls").document(callId)
                if (callRef.get().await().get("isGroup") != true) {
                    callRef.update(mapOf("status" to if (decline) "declined" else "ended", "endedAt" to FieldValue.serverTimestamp()))
                        .await()
                    return@runCatching
                }
                val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
                if (uid.isBlank()) return@runCatching
                if (decline) callRef.update("declinedUids", FieldValue.arrayUnion(uid)).await()
                else callRef.collection("participants").document(uid).delete().await()
            }
        } finally {
            pending.finish()
        }
    }
}
