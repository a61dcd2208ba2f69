/*
 * Reacts to each update of a call record for remoteUid: a null snapshot, or one for a call other
 * than the one in CallManager.callState, is skipped, and the "status" value picks the outcome.
 * "accepted" stops sounds and ringing, records the start time and, for outgoing calls, applies the
 * remote answer once. "declined" and "missed" fail only outgoing calls, while "failed" and "ended"
 * finish any call.
 */
package app.call

import kotlinx.coroutines.launch

/** Observa cambios del documento de llamada. */
class CallStatusListener(
    val remoteUid: String,
    val outgoing: Boolean,
) : cf.l<cf.k_2> {
    override fun a(snapshot: cf.k_2?, error: cf.x_2?) {
        if (snapshot == null) return
        val current = CallManager.callState.value
        if (current.callId != remoteUid) return
        when (snapshot.k("status")) {
            "accepted" -> {
                CallSoundPlayer.stopAll()
                CallManager.ringJob?.cancel()
                CallManager.peerSession?.let { it.setSpeakerphone(it.speakerOn) }
                CallManager.scope.launch { CallManager.syncCameraAccessRules(remoteUid) }
                snapshot.l("acceptedAt")?.let { ts ->
                    CallManager.callState.value = CallManager.callState.value.copy(activeStartedAtMillis = ts.b().time)
                }
                // answerSent is set before the launch, so a repeated "accepted" update does not
                // apply the answer twice; a missing or blank answer leaves it false, so a later
                // update can still apply one.
                if (outgoing && !CallManager.answerSent) {
                    snapshot.k("answerSdp")?.takeIf { it.isNotBlank() }?.let { sdp ->
                        CallManager.answerSent = true
                        CallManager.scope.launch { CallManager.applyRemoteAnswer(sdp) }
                    }
                }
            }
            "declined" -> if (outgoing) CallManager.setCallFailed("Call declined")
            "missed" -> if (outgoing) CallManager.setCallFailed("No answer")
            "failed" -> CallManager.setCallFailed("Call failed")
            "ended" -> {
                // The ringback tone plays only when remoteUid is absent from trackedCallIds.
                if (!CallManager.trackedCallIds.contains(remoteUid)) {
                    CallSoundPlayer.playRingbackTone(CallManager.application)
                }
                CallManager.callState.value = CallManager.callState.value.copy(phase = CallStatus.Ended, message = "Call ended")
                CallManager.scope.launch { CallManager.dismissEndedCall() }
            }
        }
    }
}
