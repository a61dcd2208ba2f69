package app.call

import kotlinx.coroutines.delay
import org.webrtc.PeerConnection

// Watches for a disconnected peer and marks the call as failed.
class CallDisconnectWatcher(
    private val peerId: String
) {
    suspend fun watch() {
        // After 7 seconds, the call fails only if it is still the current call and the link is
        // still DISCONNECTED. A connection that recovers in the meantime is left alone.
        delay(7_000)
        if (CallManager.callState.value.callId == peerId && CallManager.peerSession?.peerConnection?.connectionState() == PeerConnection.PeerConnectionState.DISCONNECTED) {
            CallManager.setCallFailed("Call disconnected")
        }
    }
}
