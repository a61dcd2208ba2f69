package app.call

import com.google.firebase.firestore.ListenerRegistration
import org.webrtc.DataChannel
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

    /** The incoming video, as the session detaches it from renderers. */
    val remoteVideoTrack: VideoTrack? get() = videoTrack
}
