package app.call

import com.google.firebase.firestore.ListenerRegistration
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.RtpSender
import org.webrtc.VideoTrack

/**
 * One remote participant's connection inside a conference session: its peer connection, the
 * sender of the local video, the chat data channel, the incoming video, and the listeners on its
 * signalling documents (removed when the peer goes).
 */
class Peer(
    val uid: String,
    val sessionId: String,
    val connectionId: String,
    @JvmField val connection: PeerConnection,
    val videoSender: RtpSender,
) {
    var dataChannel: DataChannel? = null
    var videoTrack: VideoTrack? = null
    var signalRegistration: ListenerRegistration? = null
    var candidateRegistration: ListenerRegistration? = null

    /** Set once this side has published its offer (ConferenceSnapshotListener), so it offers once. */
    var localOfferCreated: Boolean = false

    /** Set once the remote description is taken; IceCallback queues candidates until then. */
    @JvmField var remoteDescriptionSet: Boolean = false
    @JvmField val queuedCandidates: MutableList<IceCandidate> = mutableListOf()

    /** The incoming video, as the session detaches it from renderers. */
    val remoteVideoTrack: VideoTrack? get() = videoTrack
}
