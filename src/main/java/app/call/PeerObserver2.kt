/*
 * Passes peer-connection events on to CallSession. ICE candidates are always forwarded.
 * Connection-state changes are forwarded only while the session is not closed. A newly added video
 * track is stored as the remote track and attached to the session's remote renderers, and all
 * other callbacks do nothing.
 */
package app.call

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

class PeerObserver2(val manager: CallSession) : PeerConnection.Observer {

    override fun onIceCandidate(candidate: IceCandidate) {
        manager.onIceCandidate(candidate)
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) = Unit

    override fun onSignalingChange(newState: PeerConnection.SignalingState) = Unit

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) = Unit

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        // Drops state changes that arrive after the session has closed.
        if (!manager.closed) {
            manager.onConnectionState(newState)
        }
    }

    override fun onAddStream(stream: MediaStream) = Unit

    override fun onRemoveStream(stream: MediaStream) = Unit

    override fun onDataChannel(channel: DataChannel) = Unit

    override fun onRenegotiationNeeded() = Unit

    override fun onIceConnectionReceivingChange(receiving: Boolean) = Unit

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) = Unit

    /**
     * Tracks that are not video are ignored; only renderers already in remoteRenderers at this
     * moment become sinks.
     */
    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) {
        val track = receiver.track()
        val videoTrack = if (track is VideoTrack) track else null
        if (videoTrack != null) {
            manager.remoteVideoTrack = videoTrack
            val iterator = manager.remoteRenderers.iterator()
            while (iterator.hasNext()) {
                videoTrack.addSink(iterator.next())
            }
        }
    }
}
