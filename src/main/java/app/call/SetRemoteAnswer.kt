package app.call

import org.webrtc.SessionDescription

/**
 * Sets an SDP answer for peer connection
 */
suspend fun setRemoteAnswer(manager: CallManager3, peer: Peer, answerSdp: String) {
    // Failures from parsing or applying the answer are passed on to the caller.
    kotlin.runCatching {
        val sdpDesc = SessionDescription(SessionDescription.Type.ANSWER, answerSdp)
        CallManager3.setRemoteDescription(manager, peer, sdpDesc)
    }.onFailure {
        throw it
    }
}
