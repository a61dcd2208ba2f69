/*
 * Answers an incoming offer for one peer. The offer is first applied as the remote description,
 * and only then can an answer be created and set locally. The answer's SDP and type are merged
 * into the call document, together with status connected.
 */
package app.call

import com.google.firebase.firestore.DocumentReference
import app.firestore.SetOptions
import kotlinx.coroutines.tasks.await
import org.webrtc.SessionDescription

class ConnectCallAction(private val manager: CallManager3, private val peer: Peer, private val offerSdp: String, private val call: DocumentReference) {
    suspend operator fun invoke() {
        // Any failure in these steps is rethrown to the caller, and the steps after it are skipped.
        runCatching {
            CallManager3.setRemoteDescription(manager, peer, SessionDescription(SessionDescription.Type.OFFER, offerSdp))
            val conn = peer.connection
            val answer = CallManager3.createSdp(manager, conn, false)
            CallManager3.setLocalDescription(manager, conn, answer)
            call.set(mapOf("answerSdp" to answer.description, "answerType" to answer.type.canonicalForm(), "status" to "connected"), SetOptions.merge()).await()
        }.getOrThrow()
    }
}
