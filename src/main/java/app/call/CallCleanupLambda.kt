/*
 * Handles leaving a call and a few call-screen chores. The functions share no state. Two functions
 * take a participant out of a Firestore call: one marks the participant as removed and moves their
 * uid to declinedUids, the other deletes their participant document and then calls
 * ConferenceManager.resetState. A camera-flip animation turns the preview away, switches the lens,
 * waits a bounded time for the camera and turns it back. A loop calls fetchEvents once a minute
 * until its coroutine is cancelled.
 */
package app.call

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import app.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.functions.ApiClient
import app.chat.CameraController
import app.chat.fetchEvents
import app.chat.EconomicCalendarEvent

suspend fun removeParticipantFromCall(docRef: DocumentReference, uid: String) {
    // runCatching swallows any failure, so the caller never learns of it, and if the set fails the
    // update below is skipped.
    runCatching {
        val participantRef = docRef.collection("participants").document(uid)
        participantRef.set(
            mapOf("removed" to true, "microphoneEnabled" to false),
            SetOptions.merge()
        ).await()

        // arrayRemove and arrayUnion change only this uid, and arrayUnion never adds it to
        // declinedUids twice.
        docRef.update(
            mapOf(
                "participantUids" to FieldValue.arrayRemove(uid),
                "declinedUids" to FieldValue.arrayUnion(uid)
            )
        ).await()
    }
}

suspend fun deleteParticipantFromCall(state: ConferenceState, uid: String) {
    runCatching {
        val firestore = ConferenceManager.getFirestore()
        val callRef = firestore.collection("calls").document(state.callId)
        callRef.collection("participants").document(uid)
            .delete()
            .await()
        callRef.update("participantUids", FieldValue.arrayRemove(uid)).await()
    }
    // This sits outside runCatching, so resetState runs even when either delete fails.
    ConferenceManager.resetState()
}

suspend fun CoroutineScope.animateCleanup(
    rotation: Animatable<Float, AnimationVector1D>,
    view: CameraController,
    scale: Animatable<Float, AnimationVector1D>,
    alpha: Animatable<Float, AnimationVector1D>,
    switching: MutableState<Boolean>
) {
    // Scale and alpha are launched in the receiving scope, so they run alongside the rotation and
    // this function does not wait for them.
    launch { scale.animateTo(1f) }
    launch { alpha.animateTo(1f) }
    rotation.animateTo(90f, tween(durationMillis = 150, easing = FastOutSlowInEasing))
    view.setTorchAvailable(false)
    view.status.intValue = 2
    // Toggles 0 to 1 and 1 to 0, and any other value becomes 1.
    view.lensFacing.intValue = if (view.lensFacing.intValue == 0) 1 else 0
    // The second half turns in from -90 to 0, which is the opposite side from the first half.
    rotation.snapTo(-90f)
    // wait at most 90 frames of 16 ms for the camera to become ready
    var waited = 0
    // The wait is capped at about 90 × 16 = 1440 ms, after which the animation goes on whether or
    // not the camera is ready.
    while (!view.isCameraReady() && waited < 90) {
        delay(16L)
        waited++
    }
    rotation.animateTo(0f, tween(durationMillis = 210, easing = FastOutSlowInEasing))
    // This is reached only after both rotations finish; if the coroutine is cancelled first,
    // switching stays true.
    switching.value = false
}

/**
 * Re-runs fetchEvents every minute; only the first run passes true as the last argument.
 */
suspend fun runCleanupLoop(
    state: MutableState<Any?>,
    service: ApiClient,
    uids: Set<String>,
    userId: String,
    first: MutableState<Any?>,
    second: MutableState<Any?>
) {
    var cleared = true

    while (true) {
        // The state arguments are cast to the types fetchEvents takes.
        fetchEvents(state as MutableState<Boolean>, service, uids, userId, first as MutableState<List<EconomicCalendarEvent>>, second as MutableState<String?>, cleared)
        // delay is cancellable, so cancelling the coroutine is the only way out of this loop.
        delay(60_000L)
        cleared = false
    }
}
