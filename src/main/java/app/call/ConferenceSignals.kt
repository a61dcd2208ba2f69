package app.call

import app.firestore.DocumentSnapshot2
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// The signalling of one conference connection (calls/{id}/connections/{connectionId}), as
// ConferenceSnapshotListener starts it: the lower uid (calleeUid) writes the offer, the higher
// (callerUid) answers it, and each side takes the other's description once.

/** How old a ringing call document may be and still ring: CallManager's ring timeout, 60 s. */
internal const val CALL_DOC_MAX_AGE_MS = 60_000L

/** How far a call document's time may lie ahead of this device's clock and still count. */
internal const val INCOMING_FAR_CLOCK_SKEW_MS = 60_000L

/** The offer of a conference connection, created with the caller's constraints. */
internal suspend fun PeerConnection.createOffer(constraints: MediaConstraints): SessionDescription =
    suspendCancellableCoroutine { cont ->
        createOffer(object : SdpObserver {
            override fun onCreateSuccess(description: SessionDescription) = cont.resume(description)
            override fun onSetSuccess() {}
            override fun onCreateFailure(error: String?) = cont.resumeWithException(IllegalStateException(error))
            override fun onSetFailure(error: String?) {}
        }, constraints)
    }

internal suspend fun PeerConnection.setLocalDescription(description: SessionDescription): Unit =
    suspendCancellableCoroutine { cont ->
        setLocalDescription(object : SdpObserver {
            override fun onCreateSuccess(description: SessionDescription?) {}
            override fun onSetSuccess() = cont.resume(Unit)
            override fun onCreateFailure(error: String?) {}
            override fun onSetFailure(error: String?) = cont.resumeWithException(IllegalStateException(error))
        }, description)
    }

/**
 * Follows a connection document: the answering side (callerUid) takes the offer and writes its
 * answer; the offering side (calleeUid) takes the answer. Candidates queued before the remote
 * description go to the connection once it is set.
 */
internal class SignalListener(
    private val session: CallManager3,
    private val peer: Peer,
    private val callerUid: String,
    private val calleeUid: String,
    private val connectionRef: DocumentReference,
) : EventListener<DocumentSnapshot2> {
    override fun onEvent(snapshot: DocumentSnapshot2?, error: FirebaseFirestoreException?) {
        if (error != null || snapshot == null || session.closed || peer.remoteDescriptionSet) return
        val answering = session.localUid == callerUid
        val description = snapshot.get(if (answering) "offer" else "answer") as? Map<*, *> ?: return
        val sdp = description["sdp"] as? String ?: return
        val type = SessionDescription.Type.fromCanonicalForm(description["type"] as? String ?: if (answering) "offer" else "answer")
        peer.remoteDescriptionSet = true
        session.scope.launch {
            try {
                CallManager3.setRemoteDescription(session, peer, SessionDescription(type, sdp))
                peer.queuedCandidates.forEach { peer.connection.addIceCandidate(it) }
                peer.queuedCandidates.clear()
                if (answering) {
                    val answer = CallManager3.createSdp(session, peer.connection, offer = false)
                    CallManager3.setLocalDescription(session, peer.connection, answer)
                    connectionRef.set(
                        mapOf(
                            "answer" to mapOf("type" to answer.type.canonicalForm(), "sdp" to answer.description),
                            "calleeUid" to calleeUid,
                            "callerUid" to callerUid,
                            "state" to "answer",
                        ),
                        SetOptions.merge()
                    ).await()
                }
            } catch (throwable: Throwable) {
                peer.remoteDescriptionSet = false
                session.fail(throwable.message ?: "Conference peer setup failed.")
            }
        }
    }
}
