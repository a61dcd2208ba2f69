package app.call

import app.firestore.SetOptions
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * The host's "remove from call" (ParticipantUpdateAction's third kind), launched as a coroutine
 * body: the work of removeParticipantFromCall. The participant's document is marked removed with
 * the microphone off, then the uid leaves participantUids and joins declinedUids, so the removed
 * user is not rung again. A Firestore failure is swallowed and skips the call-document update.
 */
class CallCleanupLambda(
    private val callRef: DocumentReference,
    private val uid: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            callRef.collection("participants").document(uid)
                .set(mapOf("removed" to true, "microphoneEnabled" to false), SetOptions.merge()).await()
            callRef.update(
                mapOf("participantUids" to FieldValue.arrayRemove(uid), "declinedUids" to FieldValue.arrayUnion(uid))
            ).await()
        }
    }
}
