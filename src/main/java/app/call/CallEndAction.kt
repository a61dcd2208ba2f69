/*
 * Finishes or resumes a call by its id. Kinds 0 and 1 write a final status and a server timestamp
 * to the call's document in the calls collection, then reset the shared call state. Any other kind
 * reads that document and either hands it back to ConferenceManager or fails the call.
 */
package app.call

import app.firestore.FieldValue
import app.call.CallManager as getInstance
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

// kind 0 declines the call, 1 ends it, anything else rejoins a still running group call
class CallEndAction(
    private val kind: Int,
    private val callId: String
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                // runCatching swallows write failures, so the local state is reset even if the
                // status update never reaches Firestore.
                runCatching {
                    getInstance.firebaseFirestore.collection("calls").document(callId)
                        .update(mapOf("status" to "declined", "endedAt" to FieldValue.serverTimestamp())).await()
                }
                getInstance.resetCallState()
            }

            1 -> {
                runCatching {
                    getInstance.firebaseFirestore.collection("calls").document(callId)
                        .update(mapOf("status" to "ended", "endedAt" to FieldValue.serverTimestamp())).await()
                }
                // Publishes an Ended phase with all media flags off and a zero start time. This
                // state stays visible for the 350 ms delay below, until resetCallState runs.
                getInstance.callState.value = getInstance.callState.value.copy(
                    phase = CallPhase.Ended, peerName = "Call ended",
                    microphoneEnabled = false, cameraEnabled = false, speakerEnabled = false,
                    activeStartedAtMillis = 0L
                )
                delay(350)
                getInstance.resetCallState()
            }

            else -> {
                // If the read fails, the method returns without failing the call.
                val snapshot = runCatching {
                    ConferenceManager.firebaseFirestore.collection("calls").document(callId).get().await()
                }.getOrNull() ?: return
                // The call is resumed only when the document is a group call whose status is still
                // ringing or active.
                if (snapshot.getBoolean("isGroup") == true && snapshot.getString("status") in setOf("ringing", "active")) {
                    ConferenceManager.handleCallSnapshot(snapshot, false, false)
                } else {
                    ConferenceManager.failCall("This conference has ended.")
                }
            }
        }
    }
}
