/*
 * Handles Firestore snapshots for one conference, and kind selects one of four handlers: the
 * conference document (ending and declines), the participants query (roster, removal, forced mute
 * and peer connections), the invitations query (newest ringing invite), and a call-document watch
 * that clears stale pre-join state. Three handlers ignore errors and events for a callId other
 * than the one in ConferenceManager.state; kind 2 checks that both managers are idle instead. The
 * participants handler also builds one WebRTC connection per remote session and wires its
 * signaling document, candidate listener and, on one side, the offer.
 */
package app.call

import app.emoji.IceCallback
import app.firestore.DocumentSnapshot2
import app.firestore.FirestoreException
import app.firestore.MetadataChanges
import app.firestore.QuerySnapshot
import app.firestore.SetOptions
import app.firestore.SnapshotListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.webrtc.DataChannel
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import kotlin.jvm.internal.Ref

/**
 * kind is fixed per registration; 0, 1 and 2 have their own branches, and every other value takes
 * the last branch.
 */
class ConferenceSnapshotListener(
    val conferenceId: String,
    val kind: Int
) : SnapshotListener {

    /**
     * docSnap is cast per kind: DocumentSnapshot2 for kind 0 and the last branch, QuerySnapshot
     * for kinds 1 and 2, so a listener attached to the wrong query type throws at the cast.
     */
    override fun onSnapshot(docSnap: Any?, error: FirestoreException?) {
        val conferenceId = conferenceId
        when (kind) {
            0 -> {
                val snapshot = docSnap as DocumentSnapshot2?
                if (error != null || snapshot == null) return
                // A late event from a conference the user has already left cannot alter the
                // current call's state.
                if (ConferenceManager.state.value.callId != conferenceId) return

                val status = snapshot.getString("status")
                // The Ended phase and its message stay in state for 1,200 ms on
                // ConferenceManager.scope before resetState clears them.
                if (status == "ended") {
                    ConferenceManager.state.value = ConferenceManager.state.value.copy(
                        phase = CallDirection.Ended,
                        message = "Conference ended"
                    )
                    ConferenceManager.scope.launch {
                        delay(1_200)
                        ConferenceManager.resetState()
                    }
                    return
                }

                // An empty or missing declinedUids list skips the state write entirely.
                val declined = snapshot.stringListOf("declinedUids").toSet()
                if (declined.isNotEmpty()) {
                    ConferenceManager.state.value = ConferenceManager.state.value.copy(
                        pendingInvitees = ConferenceManager.state.value.pendingInvitees
                            .filterNot { it.uid in declined }
                    )
                }
            }
            1 -> {
                val snapshot = docSnap as QuerySnapshot?
                if (error != null || snapshot == null) return
                if (ConferenceManager.state.value.callId != conferenceId) return

                // With no signed-in profile the uid is empty, so me is null and neither removal
                // nor forced mute applies.
                val currentUid = ConferenceManager.auth.currentUser?.profile?.uid.orEmpty()
                val me = snapshot.documents.find { it.id == currentUid }
                if (me?.getBoolean("removed") == true) {
                    ConferenceManager.failCall("The host removed you from the conference.")
                    return
                }

                // The check needs the microphone to be enabled, and the flag is not cleared here,
                // so every later snapshot that still has forceMuted switches the microphone off
                // again.
                if (me?.getBoolean("forceMuted") == true && ConferenceManager.state.value.microphoneEnabled) {
                    ConferenceManager.session?.audioTrack?.setEnabled(false)
                    ConferenceManager.state.value = ConferenceManager.state.value.copy(
                        microphoneEnabled = false
                    )
                }

                // Participant documents carry no connection status, so it is taken from the
                // previous roster by uid; the local user always counts as connected.
                val connectedByUid = ConferenceManager.state.value.participants.associateBy { it.uid }
                // Missing microphone, camera and canChat fields default to true, while host and
                // screenSharing default to false. The sort puts the host first, then the local
                // user, then names case-insensitively: host Bob, local Ann and Cara order as Bob,
                // Ann, Cara.
                val participants = snapshot.documents
                    .filterNot { it.getBoolean("removed") == true }
                    .map { d ->
                        val uid = d.id
                        ConferenceParticipant(
                            uid = uid,
                            name = d.getString("name").orEmpty().ifBlank { "Quorelle user" },
                            avatarUrl = d.getString("avatarUrl")?.takeIf { it.isNotBlank() },
                            isLocal = uid == currentUid,
                            isHost = d.getBoolean("host") == true,
                            microphoneEnabled = d.getBoolean("microphoneEnabled") != false,
                            cameraEnabled = d.getBoolean("cameraEnabled") != false,
                            screenSharing = d.getBoolean("screenSharing") == true,
                            canChat = d.getBoolean("canChat") != false,
                            connected = uid == currentUid || connectedByUid[uid]?.connected == true,
                            sessionId = d.getString("sessionId").orEmpty()
                        )
                    }
                    .sortedWith(
                        compareByDescending<ConferenceParticipant> { it.isHost }
                            .thenByDescending { it.isLocal }
                            .thenBy { it.name.lowercase() }
                    )

                // Without a live session only the roster and state below are updated.
                ConferenceManager.session?.let { session ->
                    val intendedPeers = participants.associate { it.uid to it.sessionId }
                        .filterKeys { it != session.localUid }
                        .filterValues { it.isNotBlank() }
                    // Closes peers whose uid left the roster or whose sessionId changed, so a
                    // participant who rejoined gets a fresh connection in the loop below.
                    session.remoteSessions.values
                        .filter { intendedPeers[it.uid] != it.sessionId }
                        .forEach { session.removeSession(it.uid) }

                    // Connect to every remote session not yet connected; the lower uid opens the
                    // chat channel and sends the offer.
                    for ((remoteUid, remoteSessionId) in intendedPeers) {
                        // Existing peers are kept, and a closed session opens no new connections.
                        if (session.remoteSessions[remoteUid] != null || session.closed || remoteUid == session.localUid) continue
                        // Both sides derive the same id by sorting the pairs by uid, then session
                        // id: local b/s2 and remote a/s1 give "a_s1__b_s2".
                        val connectionId = listOf(
                            session.localUid to session.localSessionId,
                            remoteUid to remoteSessionId
                        )
                            .sortedWith(compareBy<Pair<String, String>> { it.first }.thenBy { it.second })
                            .joinToString("__") { "${it.first}_${it.second}" }
                        // The observer reads the peer through this reference, which throws if a
                        // callback uses it before the assignment below.
                        val createdPeer = Ref.ObjectRef<Peer>()
                        // Only the two STUN servers are listed; continual gathering keeps
                        // collecting candidates after the first set.
                        val config = PeerConnection.RTCConfiguration(
                            listOf(
                                PeerConnection.IceServer.builder("stun:stun.l.google.com:19302")
                                    .createIceServer(),
                                PeerConnection.IceServer.builder("stun:stun1.l.google.com:19302")
                                    .createIceServer()
                            )
                        ).apply {
                            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                            continualGatheringPolicy =
                                PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
                        }
                        // A null connection from the factory throws out of onSnapshot, after any
                        // earlier peers in this loop were already added.
                        val pc = requireNotNull(
                            session.peerConnectionFactory.createPeerConnection(
                                config,
                                PeerObserver(session, connectionId, createdPeer, remoteUid)
                            )
                        )

                        pc.addTrack(session.audioTrack, listOf("conference_${session.localUid}"))
                        // While screen sharing, the screen track takes the single video sender,
                        // and setSenderBitrate receives the sharing flag.
                        val videoTrack = session.screenTrack ?: session.cameraTrack
                        val videoSender = requireNotNull(
                            pc.addTrack(videoTrack, listOf("conference_${session.localUid}"))
                        )
                        ConferenceCall.setSenderBitrate(videoSender, session.screenSharing)
                        val peer = Peer(
                            uid = remoteUid,
                            sessionId = remoteSessionId,
                            connectionId = connectionId,
                            connection = pc,
                            videoSender = videoSender
                        )
                        // Set before the peer is stored and before any offer or signaling listener
                        // exists.
                        createdPeer.element = peer
                        session.remoteSessions[remoteUid] = peer

                        // The higher-uid side creates no channel here.
                        if (session.localUid == minOf(session.localUid, remoteUid)) {
                            val channel = pc.createDataChannel(
                                "quorelle_conference_chat",
                                DataChannel.Init()
                            )
                            peer.dataChannel?.unregisterObserver()
                            peer.dataChannel = channel
                            channel.registerObserver(DataChannelObserver(channel, session, peer))
                        }
                        // calls/{callId}/connections/{connectionId} is the shared signaling
                        // document, since both peers compute the same connectionId.
                        val connectionRef = session.firestore.collection("calls")
                            .document(session.callId)
                            .collection("connections")
                            .document(peer.connectionId)
                        // The higher uid is recorded as caller and the lower as callee: for uids a
                        // and b, callee a writes the offer and b is caller.
                        val callerUid = maxOf(session.localUid, peer.uid)
                        val calleeUid = minOf(session.localUid, peer.uid)
                        peer.signalRegistration = connectionRef.addSnapshotListener(
                            MetadataChanges.EXCLUDE,
                            SignalListener(session, peer, callerUid, calleeUid, connectionRef)
                        )
                        // Reads only the candidates stored under the remote uid, which is the
                        // remote side's own list.
                        peer.candidateRegistration = connectionRef.collection("candidates")
                            .document(peer.uid)
                            .collection("items")
                            .addSnapshotListener(IceCallback.AbstractSnapshotListener(peer))
                        // localOfferCreated stops a second offer for this peer if the loop runs
                        // again.
                        if (session.localUid == calleeUid && !peer.localOfferCreated) {
                            peer.localOfferCreated = true
                            session.scope.launch {
                                try {
                                    val offer = peer.connection.createOffer(MediaConstraints())
                                    peer.connection.setLocalDescription(offer)
                                    // merge leaves other fields already on the connection document
                                    // in place.
                                    connectionRef.set(
                                        mapOf(
                                            "offer" to mapOf(
                                                "type" to offer.type.canonicalForm(),
                                                "sdp" to offer.description
                                            ),
                                            "calleeUid" to calleeUid,
                                            "callerUid" to callerUid,
                                            "state" to "offer"
                                        ),
                                        SetOptions.merge()
                                    ).await()
                                } catch (throwable: Throwable) {
                                    // Clearing the flag lets a later attempt offer again before
                                    // the session reports the failure.
                                    peer.localOfferCreated = false
                                    session.fail(throwable.message ?: "Conference peer setup failed.")
                                }
                            }
                        }
                    }
                }

                // Only the host writes participantUids, as the non-removed uids in the sorted
                // roster order.
                if (currentUid == ConferenceManager.state.value.hostUid) {
                    ConferenceManager.firestore.collection("calls")
                        .document(conferenceId)
                        .setField(participants.map { it.uid }, "participantUids")
                }
                // Any participants snapshot moves the phase to Active and drops invitees who now
                // appear in the roster.
                ConferenceManager.state.value = ConferenceManager.state.value.copy(
                    phase = CallDirection.Active,
                    participants = participants,
                    pendingInvitees = ConferenceManager.state.value.pendingInvitees
                        .filterNot { invite -> participants.any { it.uid == invite.uid } }
                )
            }
            2 -> {
                val snapshot = docSnap as QuerySnapshot?
                if (error != null) return
                val current = CallManager.callStateFlow.value
                // Invites are only taken when neither the conference manager nor the one-to-one
                // call manager is in a call.
                if (ConferenceManager.state.value.phase != CallDirection.Idle || current.phase != CallStatus.Idle) return
                // One clock reading serves as the reference for every document's age check.
                val cutoff = System.currentTimeMillis()
                // createdAtMillis values at or below 2,000,000,000 are treated as seconds:
                // 1,000,000,000 becomes 1,000,000,000,000 ms. A document passes if its age is
                // within the range from -INCOMING_FAR_CLOCK_SKEW_MS to CALL_DOC_MAX_AGE_MS or it
                // has no such field. The newest match goes to handleCallSnapshot.
                snapshot?.documents.orEmpty()
                    .asSequence()
                    .filter { it.getString("audience") == "conference_invite" }
                    .filter { it.getString("intentId").isNullOrBlank() }
                    .filter { it.getString("callId") == conferenceId }
                    .filter { it.getString("status") == "ringing" }
                    .filter { doc ->
                        doc.getLong("createdAtMillis")
                            ?.let { raw -> if (raw > 2_000_000_000L) raw else raw * 1000L }
                            ?.let { ts -> cutoff - ts in -INCOMING_FAR_CLOCK_SKEW_MS..CALL_DOC_MAX_AGE_MS }
                            ?: true
                    }
                    .maxByOrNull { doc ->
                        doc.getTimestamp("createdAt")?.toDate()?.time ?: doc.getLong("createdAtMillis") ?: 0L
                    }
                    ?.let { ConferenceManager.handleCallSnapshot(it, true, true) }
            }
            else -> {
                val snapshot = docSnap as DocumentSnapshot2?
                if (error != null) return
                // Reads the conference state rather than the one-to-one call state.
                val current = ConferenceManager.state.value
                if (current.callId != conferenceId) return
                // A null snapshot, a missing document or any status other than ringing or active
                // counts as inactive.
                val activeDoc = snapshot?.takeIf { doc ->
                    doc.exists() &&
                        doc.getString("status") in setOf("ringing", "active")
                }
                // Only the Incoming, Permission and Joining phases are reset; an Active conference
                // is left to the other handlers.
                if (activeDoc == null && current.phase in setOf(
                        CallDirection.Incoming,
                        CallDirection.Permission,
                        CallDirection.Joining
                    )
                ) {
                    ConferenceManager.resetState()
                }
            }
        }
    }
}
