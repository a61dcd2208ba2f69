/*
 * Re-reads a call document from the server and routes it to the group conference flow or the
 * one-to-one incoming-call flow, optionally advancing UI state.
 */
package app.call

import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await

internal suspend inline fun refreshCallIfRinging(callId: String, updateUi: Boolean) {
    // A failed read becomes null, so network errors end the refresh silently.
    val doc = runCatching {
        CallManager.firestore().collection("calls").document(callId).get(
            Source.SERVER,
        ).await()
    }.getOrNull()
    if (doc == null || !doc.exists()) return
    // Group calls go to the conference path before any callee check.
    if (doc.get("isGroup") == true) {
        ConferenceManager.enterCall(callId, updateUi)
        return
    }
    val calleeUid = doc.getString("calleeUid")
    // Only a ringing call addressed to the signed-in user continues.
    if (calleeUid != CallManager.auth().currentUser?.uid) return
    if (doc.getString("status") != "ringing") return
    CallManager.handleIncomingCall(doc.data.orEmpty(), doc.getId())
    if (updateUi) {
        CallManager.callState.value = CallManager.callState.value.copy(
            phase = CallStatus.Requesting,
        )
    }
}

internal suspend inline fun refreshConferenceCall(
    callId: String,
    updateUi: Boolean,
) {
    val doc = runCatching { ConferenceManager.firestore().collection("calls").document(callId).get(
        Source.SERVER
    ).await() }.getOrNull() ?: return
    if (doc.get("isGroup") != true) return
    ConferenceManager.handleCallSnapshot(doc, true, true)
    // Permission is requested only while the conference still shows incoming.
    if (updateUi && ConferenceManager.state.value.phase == CallDirection.Incoming) {
        ConferenceManager.moveToPermission()
    }
}
