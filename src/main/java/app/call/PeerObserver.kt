/*
 * Routes WebRTC callbacks for one remote participant into the shared ConferenceSession and the
 * RemotePeer held in peerRef. Video tracks and data channels are stored on that peer, and
 * connection state goes to the session callback as a connected flag. Each local ICE candidate
 * becomes a map handed to session.firestore under this call and connection. The peer must be set
 * in peerRef before a track or data channel arrives, or an exception is thrown.
 */
package app.call

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack
import kotlin.jvm.internal.Ref

// Peer connection callbacks for one remote participant: attaches incoming video to the registered sinks,
// reports connection changes, takes over data channels and publishes local ICE candidates.
class PeerObserver(
    @JvmField val session: ConferenceSession,
    @JvmField val connectionId: String,
    @JvmField val peerRef: Ref.ObjectRef<RemotePeer>,
    @JvmField val remoteUid: String
) : PeerConnection.Observer {

    override fun onAddStream(stream: MediaStream) {}

    /**
     * Audio and other non-video tracks are ignored. The track is stored on the peer even when no
     * sinks are registered for remoteUid yet.
     */
    override fun onAddTrack(receiver: RtpReceiver, streams: Array<MediaStream>) {
        val videoTrack = receiver.track() as? VideoTrack
        if (videoTrack != null) {
            val peer = peerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property peer has not been initialized")
            peer.videoTrack = videoTrack
            val sinks = session.renderersByUid[remoteUid]
            if (sinks != null) {
                for (sink in sinks) {
                    videoTrack.addSink(sink)
                }
            }
        }
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        // After the session is closed, state changes are not reported at all.
        if (session.closed) {
            return
        }
        // Only CONNECTED reports true; NEW, CONNECTING, DISCONNECTED, FAILED and CLOSED all report
        // false.
        session.onConnectionChanged.invoke(remoteUid, newState == PeerConnection.PeerConnectionState.CONNECTED)
    }

    override fun onDataChannel(channel: DataChannel) {
        val peer = peerRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property peer has not been initialized")
        // The previous channel's observer is unregistered before the channel is replaced, so only
        // the newest channel is observed for this peer.
        peer.dataChannel?.unregisterObserver()
        peer.dataChannel = channel
        channel.registerObserver(DataChannelObserver(channel, session, peer))
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        val localUid = session.localUid
        val items = session.firestore.b("calls").n(session.callId).c("connections").n(connectionId)
            .c("candidates").n(localUid).c("items")
        items.l(
            mapOf(
                "ownerUid" to localUid,
                "sdpMid" to candidate.sdpMid,
                "sdpMLineIndex" to candidate.sdpMLineIndex,
                "candidate" to candidate.sdp,
                "createdAt" to cf.t_2.b
            )
        )
    }

    /**
     * Removed candidates, ICE, gathering and signaling changes, stream removal and renegotiation
     * requests are ignored.
     */
    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {}

    override fun onIceConnectionReceivingChange(receiving: Boolean) {}

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {}

    override fun onRemoveStream(stream: MediaStream) {}

    override fun onRenegotiationNeeded() {}

    override fun onSignalingChange(newState: PeerConnection.SignalingState) {}
}
