/*
 * Runs one-to-one calls as one shared state machine. The phase is held in callState, a Firestore
 * calls/{id} document carries the signalling, and a CallSession carries the WebRTC link. The
 * caller goes through requestCallPermission and then startCall, which writes the document, builds
 * the session, posts an offer and sets status "ringing". The callee reaches Incoming through
 * handleIncomingCall or openCallById, and answerCall then reads the offer and writes an answer
 * with status "accepted". Each side watches the document and the other side's candidate
 * subcollection, and "ended" or "declined" from either side funnels into resetCallState.
 */
package app.call

import android.content.Intent
import app.media.CallNotifier
import app.media.ForegroundObserver
import app.media.NotificationSender
import com.google.firebase.auth.FirebaseAuth
import app.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.ListenerRegistration
import app.firestore.MetadataChanges
import app.firestore.SetOptions
import com.quatetix.messenger.QuatetixApplication
import com.quatetix.messenger.util.CallForegroundService
import com.quatetix.messenger.util.isRunning
import com.quatetix.messenger.util.start
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

object CallManager {
    lateinit var application: QuatetixApplication
    @Volatile var initialized: Boolean = false
    /**
     * SupervisorJob keeps one failed child from cancelling the others. Main.immediate runs
     * launched work on the main thread, and the callbacks below mutate the shared fields from
     * there.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val firestore by lazy { FirebaseFirestore.getInstance() }
    val firebaseFirestore: FirebaseFirestore get() = firestore
    private val auth by lazy { FirebaseAuth.getInstance() }
    val callState = MutableStateFlow(CallState())
    val callStateFlow: StateFlow<CallState> = callState.asStateFlow()

    /**
     * At most one document listener and one candidate listener are held at a time. listenToCall
     * and listenForCandidates remove the previous one before replacing it.
     */
    var statusListener: ListenerRegistration? = null
    private var callListener: ListenerRegistration? = null
    private var candidatesListener: ListenerRegistration? = null
    /**
     * ringJob is the 60-second unanswered-call timeout and is cancelled once the connection
     * reaches CONNECTED. watchdogJob is started on DISCONNECTED.
     */
    internal var ringJob: Job? = null
    internal var watchdogJob: Job? = null
    internal var sessionJob: Job? = null
    var peerSession: CallSession? = null
    /**
     * The document snapshot listener fires on every change to the call document, so this flag
     * makes the caller apply the answer only once per session.
     */
    internal var answerSent = false
    internal var candidatesSent = false
    var pendingCallId: String = ""
    var appInForeground: Boolean = false
    /**
     * Despite its name, this holds candidate document ids from listenForCandidates, so each remote
     * ICE candidate is added once. createPeerSession and resetCallState clear it.
     */
    val processedCallIds = mutableSetOf<String>()
    /**
     * hangUp and declineCall add ids here.
     */
    internal val trackedCallIds = mutableSetOf<String>()

    fun openCallById(callId: String, outgoing: Boolean) {
        // The id is trimmed first, so an id of only spaces is treated as blank and ignored.
        val id = callId.trim()
        if (id.isBlank()) return

        scope.launch {
            val doc = firestore
                .collection("calls")
                .document(id)
                .get()
                .await()
            if (!doc.exists()) return@launch

            val callerUid = doc.getString("callerUid").orEmpty()
            val calleeUid = doc.getString("calleeUid").orEmpty()
            val currentUid = auth.currentUser?.uid.orEmpty()
            // The peer's uid is compared with the signed-in user. For example, an outgoing open
            // where calleeUid equals the current uid would be a call to oneself, so it is dropped.
            val peerIsCurrentUser = if (outgoing) calleeUid == currentUid else callerUid == currentUid

            // An incoming open is ignored while a call is already in the Ringing phase, so it
            // cannot replace that call's state.
            if (!outgoing && callState.value.phase == CallStatus.Ringing) return@launch
            if (peerIsCurrentUser) return@launch

            // Names fall back to a default display name, and the speaker starts on only for video
            // calls.
            callState.value = CallState(
                phase = if (outgoing) CallStatus.Ringing else CallStatus.Incoming,
                callId = id,
                peerUid = if (outgoing) calleeUid else callerUid,
                peerName = doc.getString(if (outgoing) "calleeName" else "callerName") ?: "Lumora user",
                peerAvatarUrl = doc.getString(if (outgoing) "calleeAvatarUrl" else "callerAvatarUrl"),
                isVideo = doc.getString("kind") == "video",
                outgoing = outgoing,
                speakerEnabled = doc.getString("kind") == "video",
            )
            // Listening starts after the state is set, so a later "ended", "declined" or "failed"
            // status can tear it down.
            listenToCall(id, outgoing)
        }
    }

    fun requestCallPermission(
        peerUid: String,
        peerName: String,
        peerAvatarUrl: String?,
        isVideo: Boolean,
    ) {
        val currentUserId = auth.currentUser?.uid.orEmpty()
        val peerId = peerUid.trim()
        // Calls are only requested from the foreground, by a signed-in user, to a non-blank peer
        // other than themselves.
        if (!appInForeground || currentUserId.isBlank() || peerId.isBlank() || peerId == currentUserId) return
        // An active conference or any non-Idle one-to-one phase blocks a new request.
        if (ConferenceManager.uiState.value.isActive) return
        if (callState.value.phase != CallStatus.Idle) return

        // document() with no path only generates a fresh id locally. Nothing is written until
        // startCall.
        val callId = firestore.collection("calls").document().id
        callState.value = CallState(
            phase = CallStatus.Requesting,
            callId = callId,
            peerUid = peerId,
            peerName = peerName.ifBlank { "Lumora user" },
            peerAvatarUrl = peerAvatarUrl,
            isVideo = isVideo,
            outgoing = true,
            speakerEnabled = isVideo,
        )
    }

    suspend fun startCall(call: CallState) {
        val currentUserId = auth.currentUser?.uid.orEmpty()
        if (currentUserId.isBlank()) return
        // startCall proceeds only for the call currently held. If that call was hung up or
        // replaced after the request, the ids differ and it returns.
        if (callState.value.callId != call.callId) return
        callState.value = call.copy(phase = CallStatus.Connecting, message = "Preparing call…")
        // A failed profile read is swallowed. The name then falls back through displayName,
        // username, the auth display name and the default.
        val userSnapshot = runCatching { firestore.collection("users").document(currentUserId).get().await() }.getOrNull()
        val callerName = userSnapshot?.getString("displayName")
            ?: userSnapshot?.getString("username")
            ?: auth.currentUser?.displayName
            ?: "Lumora user"
        val callerAvatarUrl = userSnapshot?.getString("profileImageUrl")?.takeIf(String::isNotBlank)
        val callRef = firestore.collection("calls").document(call.callId)
        val callData = mapOf(
            "callerUid" to currentUserId,
            "calleeUid" to call.peerUid,
            "participants" to listOf(currentUserId, call.peerUid),
            "callerName" to callerName,
            "callerAvatarUrl" to callerAvatarUrl,
            "calleeName" to call.peerName,
            "calleeAvatarUrl" to call.peerAvatarUrl,
            "kind" to if (call.isVideo) "video" else "voice",
            "status" to "preparing",
            "createdAt" to FieldValue.serverTimestamp(),
            "createdAtMillis" to System.currentTimeMillis(),
        )
        try {
            // A merge set creates the document or merges into an existing one without dropping
            // fields it does not name.
            callRef.set(callData, SetOptions.merge()).await()

            // The session and both listeners exist before the offer is posted. The callee's answer
            // and candidates can arrive soon after "ringing" is written, and they must have
            // somewhere to land.
            createPeerSession(call.callId, call.isVideo, outgoing = true)
            listenToCall(call.callId, outgoing = true)
            listenForCandidates(call.callId, "callee_candidates")
            // A missing session becomes an exception, which the catch below turns into a Failed
            // call.
            val offer = peerSession?.createOffer()
                ?: throw IllegalStateException("Could not initialize the call.")
            // Writing status "ringing" is what answerCall later requires before it will answer.
            callRef.update(mapOf(
                "offerSdp" to offer.description,
                "offerType" to offer.type.canonicalForm(),
                "status" to "ringing",
            )).await()

            callState.value = call.copy(
                phase = CallStatus.Ringing,
                speakerEnabled = call.isVideo,
                message = "Ringing…",
            )
            CallSoundPlayer.playBusyTone(application)
            NotificationSender.sendToUser(
                toUid = call.peerUid,
                title = callerName,
                message = "Incoming ${if (call.isVideo) "video" else "voice"} call",
                type = "call",
                threadId = null,
                inAppOnly = false,
                channelId = null,
                chatMessageId = null,
                mediaImageUrl = callerName,
                soundName = callerAvatarUrl,
                initChatMessageId = null,
                groupKey = call.callId,
                mediaType = if (call.isVideo) "video" else "voice",
            )

            ringJob?.cancel()
            // If, after 60,000 ms (60 s), the same call is still Ringing or Connecting, the
            // document is marked "failed" on a best-effort basis and the call fails locally. The
            // callee's listener treats "failed" as a reason to reset.
            ringJob = scope.launch {
                delay(60_000)
                val latest = callState.value
                if (latest.callId == call.callId && latest.phase in listOf(CallStatus.Ringing, CallStatus.Connecting)) {
                    runCatching {
                        callRef.update(mapOf(
                            "status" to "failed",
                            "endedAt" to FieldValue.serverTimestamp(),
                        )).await()
                    }
                    setCallFailed("Call failed. Please try again.")
                }
            }
        } catch (error: Exception) {
            // This update is best-effort, so a second failure here still lets the local Failed
            // state show.
            runCatching { callRef.update(mapOf("status" to "failed", "endedAt" to FieldValue.serverTimestamp())).await() }
            setCallFailed(error.message ?: "Could not start the call.")
        }
    }

    suspend fun answerCall(call: CallState) {
        // Sounds and the call notification are stopped first, whatever the outcome of the answer.
        CallSoundPlayer.stopAll()
        CallNotifier.cancelCallNotification(application, call.callId)
        val currentUserId = auth.currentUser?.uid.orEmpty()
        val callRef = firestore.collection("calls").document(call.callId)
        try {
            val snapshot = callRef.get().await()
            // Only the callee may answer, and only while the status is "ringing". For example,
            // after the caller's 60-second timeout has written "failed", this path reports that
            // the call is gone.
            if (
                snapshot.getString("calleeUid") != currentUserId ||
                    snapshot.getString("status") != "ringing"
            ) {
                setCallFailed("This call is no longer available.")
                return
            }
            val offerSdp = snapshot.getString("offerSdp").orEmpty()
            if (offerSdp.isBlank()) throw IllegalStateException("The call offer is missing.")

            // The order is session, listeners, remote offer, then answer. The offer must be set as
            // the remote description before createAnswer can produce a matching answer.
            callState.value = call.copy(phase = CallStatus.Connecting, message = "Connecting…")
            createPeerSession(call.callId, call.isVideo, outgoing = false)
            listenToCall(call.callId, outgoing = false)
            listenForCandidates(call.callId, "caller_candidates")
            peerSession?.setRemoteDescription(
                SessionDescription(SessionDescription.Type.OFFER, offerSdp),
            )
            val answer = peerSession?.createAnswer()
                ?: throw IllegalStateException("Could not answer the call.")
            // Writing "accepted" with answerSdp triggers the caller's document listener, which
            // applies the answer.
            callRef.update(mapOf(
                "answerSdp" to answer.description,
                "answerType" to answer.type.canonicalForm(),
                "status" to "accepted",
                "acceptedAt" to FieldValue.serverTimestamp(),
            )).await()
        } catch (error: Exception) {
            setCallFailed(error.message ?: "Could not answer the call.")
        }
    }

    fun endCall() = hangUp()
    fun hangUp() {
        // A failed call has already let go of its listener (setCallFailed), so Close only dismisses it.
        if (callState.value.phase == CallStatus.Failed) return dismissFailure()
        val id = callState.value.callId
        if (id.isNotBlank()) {
            trackedCallIds.add(id)
        }
        // The call notification is cancelled only while the app is in the foreground.
        if (id.isNotBlank() && appInForeground) CallNotifier.cancelCallNotification(application, id)
        // An outgoing call still asking for permissions has no document yet (startCall writes it).
        if (id.isBlank() || (callState.value.phase == CallStatus.Requesting && callState.value.outgoing)) {
            resetCallState()
            return
        }
        // Nothing is reset here. The local document listener sees "ended" and calls
        // resetCallState, and the peer's listener does the same.
        scope.launch { endCall(id, "ended") }
    }

    fun declineCall() {
        val id = callState.value.callId
        if (id.isNotBlank()) {
            trackedCallIds.add(id)
        }
        if (id.isNotBlank() && appInForeground) CallNotifier.cancelCallNotification(application, id)
        // Without an id there is no document to update, so the state is reset directly.
        if (id.isBlank()) {
            resetCallState()
            return
        }
        // "declined" ends the call on both sides through each side's document listener.
        scope.launch { endCall(id, "declined") }
    }

    /**
     * The write is awaited, so a Firestore failure surfaces as an exception in the launching
     * coroutine.
     */
    private suspend fun endCall(callId: String, status: String) {
        firestore
            .collection("calls")
            .document(callId)
            .update(
                mapOf(
                    "status" to status,
                    "endedAt" to FieldValue.serverTimestamp(),
                ),
            )
            .await()
    }

    /** Close on the failed call screen: the screen goes and the manager is free for the next call. */
    fun dismissFailure() = resetCallState()

    /**
     * Full teardown, used for every normal end. Each step checks for null or blank, so calling it
     * with nothing active is harmless.
     */
    fun resetCallState() {
        CallSoundPlayer.stopAll()
        val idToCancel = callState.value.callId
        if (idToCancel.isNotBlank() && appInForeground) CallNotifier.cancelCallNotification(application, idToCancel)

        // Stop foreground service when resetting call state (it runs for the call in the background too)
        if (idToCancel.isNotBlank()) {
            // The running flag is cleared before the service is asked to stop. A call with no id
            // never started the service, because createPeerSession only runs for a call id.
            CallForegroundService.isRunning = false
            val stopIntent = Intent(application, CallForegroundService::class.java)
            application.stopService(stopIntent)
        }

        // All jobs are cancelled and nulled, so a late ring timeout or watchdog cannot act on the
        // next call.
        ringJob?.cancel()
        ringJob = null
        watchdogJob?.cancel()
        watchdogJob = null
        sessionJob?.cancel()
        sessionJob = null
        callListener?.remove()
        callListener = null
        candidatesListener?.remove()
        candidatesListener = null
        // Candidate ids are cleared so a later call starts with none marked as seen.
        processedCallIds.clear()
        peerSession?.close()
        peerSession = null
        answerSent = false
        candidatesSent = false
        // The default CallState is restored, so later checks see no current call.
        callState.value = CallState()
    }


    /**
     * Releases the session and listeners but copies the current state with phase Failed. The
     * callId and peer details stay for the failure screen, and the foreground service and tracked
     * ids are left to resetCallState.
     */
    fun setCallFailed(message: String) {
        CallSoundPlayer.playRingbackTone(application)
        ringJob?.cancel()
        watchdogJob?.cancel()
        sessionJob?.cancel()
        sessionJob = null
        peerSession?.close()
        peerSession = null
        callListener?.remove()
        callListener = null
        candidatesListener?.remove()
        candidatesListener = null

        callState.value = callState.value.copy(
            phase = CallStatus.Failed,
            message = message,
        )
    }

    fun handleIncomingCall(data: Map<String, Any?>, callId: String) {
        val current = callState.value
        // Together these two checks return for any non-Idle state, whether or not it is the same
        // call. Only an Idle manager accepts an incoming call.
        if (current.callId != callId && current.phase != CallStatus.Idle) { return }
        if (current.callId == callId && current.phase != CallStatus.Idle) return
        // A payload without a string callerUid is ignored.
        val callerUid = data["callerUid"] as? String ?: return
        val currentUserId = auth.currentUser?.uid.orEmpty()
        // The call must name this user as callee and must not come from this user.
        if (currentUserId.isBlank() || data["calleeUid"] != currentUserId || callerUid == currentUserId) return

        val callerName = (data["callerName"] as? String).orEmpty()
        val callerAvatarUrl = data["callerAvatarUrl"] as? String
        callState.value = CallState(
            phase = CallStatus.Incoming,
            callId = callId,
            peerUid = callerUid,
            peerName = callerName.ifBlank { "Lumora user" },
            peerAvatarUrl = callerAvatarUrl?.takeIf(String::isNotBlank),
            isVideo = data["kind"] == "video",
            outgoing = false,
            speakerEnabled = data["kind"] == "video",
        )

        // The in-app ringtone plays only in the foreground and only when no call notification for
        // this id is active.
        if (ForegroundObserver.isForeground) {
            // App is in FOREGROUND — play in-app ringtone only if notification is not already handling sound.
            if (!CallNotifier.isCallNotificationActive(application, callId)) {
                CallSoundPlayer.startRingtone(application)
            }
        }

        // The callee listens for the caller's "ended" or "failed" so a missed call clears itself.
        listenToCall(callId, false)
    }

    private fun listenToCall(callId: String, outgoing: Boolean) {
        callListener?.remove()
        // MetadataChanges.EXCLUDE skips snapshots that differ only in metadata, so the callback
        // runs on real data changes.
        callListener = firestore.collection("calls").document(callId).addSnapshotListener(MetadataChanges.EXCLUDE) { doc, _ ->
            val status = doc?.getString("status").orEmpty()
            // Either side writing "ended" or "declined" tears down the local call, including the
            // side that wrote it; so does "failed" from the caller (its ring timeout) on the callee's side.
            if (status == "ended" || status == "declined" || (!outgoing && status == "failed")) {
                resetCallState()
                return@addSnapshotListener
            }

            // Only the caller applies an answer, once, and only after a non-blank answerSdp has
            // arrived with "accepted".
            if (outgoing && status == "accepted" && answerSent.not()) {
                val answerSdp = doc?.getString("answerSdp").orEmpty()
                if (answerSdp.isNotBlank()) {
                    answerSent = true
                    scope.launch { applyRemoteAnswer(answerSdp) }
                }
            }
        }
    }

    /** Sets the callee's answer on the peer session; the call then connects. */
    suspend fun applyRemoteAnswer(answerSdp: String) {
        // Any failure while setting the answer turns the call into Failed.
        runCatching {
            peerSession?.setRemoteDescription(
                SessionDescription(SessionDescription.Type.ANSWER, answerSdp),
            )
            callState.value = callState.value.copy(
                phase = CallStatus.Connecting,
                message = "Connecting…",
            )
        }.onFailure { error ->
            setCallFailed(error.message ?: "Could not connect the call.")
        }
    }

    /** On an accepted call the local camera sends only while the call is a video call with the camera on. */
    suspend fun syncCameraAccessRules(callId: String) {
        val state = callState.value
        // A request for a different call id is ignored. Otherwise the local video track is enabled
        // exactly when the call is video and the camera is on.
        if (state.callId == callId) peerSession?.localVideoTrack?.setEnabled(state.isVideo && state.cameraEnabled)
    }

    /** An ended call stays on screen for 350 ms, as CallEndAction keeps it, then the state is reset. */
    suspend fun dismissEndedCall() {
        delay(350)
        // The phase is checked again after the delay, so a call that has moved on in the meantime
        // is not wiped.
        if (callState.value.phase == CallStatus.Ended) resetCallState()
    }

    private fun listenForCandidates(callId: String, subcollection: String) {
        candidatesListener?.remove()
        candidatesListener = firestore
            .collection("calls")
            .document(callId)
            .collection(subcollection)
            .addSnapshotListener { snapshot, _ ->
                snapshot?.documentChanges?.forEach { change ->
                    if (processedCallIds.add(change.document.id)) {
                        val candidateMap = change.document.data
                        // A change without a candidate string is skipped.
                        val sdp = candidateMap["candidate"] as? String ?: return@forEach
                        val candidate = IceCandidate(
                            candidateMap["sdpMid"] as? String,
                            (candidateMap["sdpMLineIndex"] as? Number)?.toInt() ?: 0,
                            sdp,
                        )
                        peerSession?.addIceCandidate(candidate)
                    }
                }
            }
    }

    private fun createPeerSession(callId: String, isVideo: Boolean, outgoing: Boolean) {
        // The previous session, its job and its flags are cleared first, so one session's answer
        // or candidate state never carries over into the next.
        peerSession?.close()
        sessionJob?.cancel()
        sessionJob = null
        answerSent = false
        candidatesSent = false
        processedCallIds.clear()
        // Local candidates go to this side's subcollection ("caller_candidates" when outgoing),
        // which the other side reads. On the connection-state callback, DISCONNECTED replaces any
        // watchdog with a new CallDisconnectWatcher, and FAILED or CLOSED fails the call. Only
        // CONNECTED goes on to stop the ring timeout and sounds and mark the call Active.
        peerSession = CallSession(
            context = application,
            receiveVideo = isVideo,
            speakerOn = isVideo,
            onIceCandidate = { candidate: IceCandidate ->
                firestore
                    .collection("calls")
                    .document(callId)
                    .collection(if (outgoing) "caller_candidates" else "callee_candidates")
                    .add(
                        mapOf(
                            "candidate" to candidate.sdp,
                            "sdpMid" to candidate.sdpMid,
                            "sdpMLineIndex" to candidate.sdpMLineIndex,
                        ),
                    )
            },
            onConnectionState = { state -> if (state == PeerConnection.PeerConnectionState.DISCONNECTED) { watchdogJob?.cancel(); watchdogJob = scope.launch { CallDisconnectWatcher(callId).watch() } }
                // The first commit's connection-state handler (StringCaptureAction kind 5) ends the call as failed on FAILED and CLOSED.
                if (state == PeerConnection.PeerConnectionState.FAILED || state == PeerConnection.PeerConnectionState.CLOSED) scope.launch { setCallFailed("Call connection failed") }
                if (state != PeerConnection.PeerConnectionState.CONNECTED) return@CallSession
                ringJob?.cancel()
                ringJob = null
                CallSoundPlayer.stopAll()
                val latest = callState.value
                if (latest.callId == callId) {
                    // The start time prefers an existing connectedAt and otherwise uses the
                    // current time. This runs only if the state still belongs to this call.
                    callState.value = latest.copy(
                        phase = CallStatus.Active,
                        message = null,
                        activeStartedAtMillis = latest.connectedAt ?: System.currentTimeMillis(),
                    )
                }
            },
        )
        // The foreground service starts with each new session, and resetCallState stops it.
        CallForegroundService.start(application, callId, callState.value.peerName, isVideo, false)
    }

    /** Writes [fields] into the current call's document (calls/{callId}); nothing without a call. */
    suspend fun updateCall(fields: Map<String, Any?>) {
        // Without a current call id the update is skipped. Otherwise the fields are merged into
        // calls/{callId} with update, which fails if the document does not exist.
        val callId = callState.value.callId.takeIf { it.isNotBlank() } ?: return
        firestore.collection("calls").document(callId).update(fields).await()
    }

};
