package app.call

import android.app.Application
import app.call.controls.CallActionReference
import app.media.ForegroundObserver
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import app.firestore.ListenerRegistration as QueryListenerRegistration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import com.quatetix.messenger.util.CallForegroundService
import com.quatetix.messenger.util.awaitReady
import com.quatetix.messenger.util.isRunning
import com.quatetix.messenger.util.start
import com.quatetix.messenger.util.update

/**
 * The group-call (conference) counterpart of [CallManager]: one process-wide state, the calls/{id}
 * document it follows, and the conference session while joined. The state machine is
 * Idle → Setup (host composing) or Incoming (invited) → Permission → Joining → Active → Ended,
 * and every path ends in [resetState].
 */
object ConferenceManager {
    /** Set once by QuatetixApplication; sessions and sounds need the application context. */
    lateinit var application: Application

    @Volatile
    var initialized: Boolean = false

    /** Java callers read the flow as a static field. */
    @JvmField
    val state = MutableStateFlow(ConferenceState())

    /** Read-only view for observers outside the call package (CallManager, CallActionReceiver). */
    val uiState: StateFlow<ConferenceState> = state.asStateFlow()

    /** SupervisorJob, as in CallManager: one failed job must not cancel the others. */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** True while the app is on screen; setup opens only then. */
    val foregroundActive: Boolean get() = ForegroundObserver.isForeground

    /** The uid whose conference invitations are listened to, and that listener. */
    var pendingName: String = ""
    var pendingListener: QueryListenerRegistration? = null

    /** The live conference session while joined; null otherwise. */
    internal var session: CallManager3? = null
    /** The running session's chat: its history and its peers' data channels (ActionRunner2 kind 27 sends on them). */
    val chatSession: CallManager3? get() = session
    val activeCall: CallManager3? get() = session

    private var callListener: QueryListenerRegistration? = null
    private var participantsListener: QueryListenerRegistration? = null

    /** Bound references (switchCamera, leaveCall ...) are taken on this instance. */
    val instance: ConferenceManager get() = this

    @get:JvmName("firestoreInstance")
    val firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    val firebaseFirestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    fun firestore(): FirebaseFirestore = FirebaseFirestore.getInstance()
    fun getFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    @get:JvmName("authInstance")
    val auth: FirebaseAuth get() = FirebaseAuth.getInstance()
    fun getAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    private fun currentUid(): String = auth.currentUser?.uid.orEmpty()

    /** Opens a conference by id (push or notification tap): reads it and surfaces it as incoming. */
    fun enterCall(callId: String, isOutgoing: Boolean) {
        val id = callId.trim()
        if (id.isBlank()) return
        scope.launch {
            val doc = runCatching { firestore().collection("calls").document(id).get().await() }.getOrNull()
            if (doc == null || !doc.exists() || doc.getBoolean("isGroup") != true) return@launch
            handleCallSnapshot(doc, !isOutgoing, true)
        }
    }

    /**
     * Takes a calls/{id} document of a group call into the state. A call is taken only while no
     * other conference is shown (or it is the same one), and only while it is ringing or active.
     * [incoming] marks an invitation rather than the user's own call; [listen] starts following
     * the document so an ended or withdrawn call clears the state.
     */
    fun handleCallSnapshot(doc: DocumentSnapshot, incoming: Boolean, listen: Boolean) {
        val current = state.value
        val callId = doc.id
        if (current.isActive() && current.callId != callId) return
        if (doc.getString("status") !in setOf("ringing", "active")) return
        val base = if (current.callId == callId) current else ConferenceState()
        state.value = base.copy(
            phase = if (base.phase == CallDirection.Idle) CallDirection.Incoming else base.phase,
            callId = callId,
            title = doc.getString("title")?.takeIf { it.isNotBlank() } ?: base.title,
            hostUid = doc.getString("hostUid").orEmpty(),
            hostName = doc.getString("hostName").orEmpty(),
            hostAvatarUrl = doc.getString("hostAvatarUrl")?.takeIf { it.isNotBlank() },
            isVideo = doc.getString("kind") != "voice",
            outgoing = !incoming,
        )
        if (listen) {
            callListener?.remove()
            callListener = firestore().collection("calls").document(callId)
                .addSnapshotListener { snapshot, error ->
                    if (error != null) return@addSnapshotListener
                    val latest = state.value
                    if (latest.callId != callId) return@addSnapshotListener
                    val status = snapshot?.getString("status")
                    if (snapshot == null || !snapshot.exists() || status == "ended") {
                        if (latest.phase == CallDirection.Active) failCall("Conference ended") else resetState()
                    }
                }
        }
    }

    /** The user accepted the invitation or opened setup: the next step asks for the permissions. */
    fun moveToPermission() {
        val current = state.value
        if (current.phase == CallDirection.Incoming || current.phase == CallDirection.Setup) {
            state.value = current.copy(phase = CallDirection.Permission, message = null)
        }
    }

    fun requestJoinPermission() = moveToPermission()

    /** Asks for the microphone (and camera when [video]) before joining. */
    @JvmStatic
    fun requestPermissions(video: Boolean) {
        val current = state.value
        if (!current.isActive()) return
        // The host's own setup is outgoing: once granted it is created (syncConference), refused it fails with the message.
        state.value = current.copy(phase = CallDirection.Permission, isVideo = video, cameraEnabled = video, outgoing = current.outgoing || current.phase == CallDirection.Setup)
    }

    /** The host starts the call it composed; an invitee joins the current one. */
    @JvmStatic
    fun startCurrentCall() {
        val current = state.value
        if (current.callId.isBlank() && current.phase != CallDirection.Setup) return
        state.value = current.copy(phase = CallDirection.Joining, message = "Connecting…")
        if (current.callId.isNotBlank()) scope.launch { join(current.callId) }
        else scope.launch { create(current) }
    }

    /**
     * Once the permissions are granted (app.story.BackgroundTasks' syncConference): the host's conference is created,
     * an invitee joins [callId]; as startCurrentCall, the call shows as connecting meanwhile.
     */
    suspend fun connect(conference: ConferenceState) {
        state.value = state.value.copy(phase = CallDirection.Joining, message = "Connecting…")
        create(conference)
    }

    suspend fun connectById(callId: String) {
        state.value = state.value.copy(phase = CallDirection.Joining, message = "Connecting…")
        join(callId)
    }

    /**
     * Opens the setup of a new conference (the first commit's "Create conference call", CallActionReference
     * kind 25): only in the foreground, for a signed-in user with a display name, while no conference and no
     * one-to-one call is under way.
     */
    fun openSetup() {
        CallActionReference(25).invoke()
    }

    /**
     * A conference started from a chat or a channel: its setup with [invitedUids] chosen, started at once
     * (startCurrentCall). Nothing starts while another call or conference is under way.
     */
    fun startConference(title: String, invitedUids: List<String>, isVideo: Boolean) {
        if (currentUid().isBlank() || state.value.isActive() || CallManager.callStateFlow.value.phase != CallStatus.Idle) return
        state.value = ConferenceState(
            phase = CallDirection.Setup, title = title.ifBlank { "Conference call" }, isVideo = isVideo, cameraEnabled = isVideo,
            selectedInvitees = invitedUids.map { ConferenceInvitee(it, "", null) },
        )
        startCurrentCall()
    }

    /** The host's composed conference: calls/{id} is written ringing for the chosen invitees, then the host joins. */
    private suspend fun create(setup: ConferenceState) {
        val uid = currentUid()
        if (uid.isBlank()) return resetState()
        val ref = firestore().collection("calls").document()
        val hostName = displayName(uid)
        state.value = state.value.copy(callId = ref.id, hostUid = uid, hostName = hostName, outgoing = true)
        val created = runCatching {
            ref.set(mapOf(
                "isGroup" to true, "status" to "ringing", "title" to setup.title, "kind" to if (setup.isVideo) "video" else "voice",
                "hostUid" to uid, "hostName" to hostName, "callerUid" to uid, "callerName" to hostName,
                "invitedUids" to setup.selectedInvitees.map { it.uid }.filter { it.isNotBlank() && it != uid }.distinct(),
                "participantUids" to listOf(uid), "joinedUids" to emptyList<String>(), "declinedUids" to emptyList<String>(),
                "createdAt" to FieldValue.serverTimestamp(), "createdAtMillis" to System.currentTimeMillis(),
            )).await()
        }
        if (created.isFailure) failCall(created.exceptionOrNull()?.message ?: "Could not start the conference.")
        else join(ref.id)
    }

    private suspend fun displayName(uid: String): String {
        val profile = runCatching { firestore().collection("users").document(uid).get().await() }.getOrNull()
        return profile?.getString("displayName")?.takeIf { it.isNotBlank() }
            ?: profile?.getString("username")?.takeIf { it.isNotBlank() }
            ?: auth.currentUser?.displayName?.takeIf { it.isNotBlank() } ?: "Lumora user"
    }

    /**
     * Joins conference [callId]: a transaction adds the user to participantUids and joinedUids and
     * writes participants/{uid}, refusing a conference that is no longer ringing or active, a user in
     * declinedUids and a newcomer once 200 take part; then the session starts and follows the
     * participants (ConferenceSnapshotListener kind 1) and the conference document (kind 0).
     */
    private suspend fun join(callId: String) {
        val uid = currentUid()
        if (uid.isBlank()) return resetState()
        val ref = firestore().collection("calls").document(callId)
        val participantRef = ref.collection("participants").document(uid)
        val name = displayName(uid)
        // CallOperationTask.joinConferenceTransaction makes those checks and writes.
        val joined = runCatching { firestore().runTransaction(app.story.CallOperationTask(ref, uid, participantRef, name, "", 0)).await() }
        if (joined.isFailure) return failCall(joined.exceptionOrNull()?.message ?: "Could not join the conference.")
        if (state.value.callId != callId) return
        val sessionId = java.util.UUID.randomUUID().toString()
        session?.close()
        session = CallManager3(
            application, firestore(), scope, callId, uid, sessionId,
            onConnectionChanged = { remoteUid, connected ->
                state.value = state.value.copy(participants = state.value.participants.map {
                    if (it.uid == remoteUid) it.copy(connected = connected) else it
                })
            },
            onScreenShareStopped = { stopScreenShare() },
            // A peer's chat frame (the JSON that ActionRunner2 kind 27 sends) is taken in by ContentLambda kind 6.
            onChatMessage = { senderUid, payload -> ContentLambda(6).invoke(senderUid, payload) },
        )
        runCatching { participantRef.update(mapOf("sessionId" to sessionId)).await() }
        // The ongoing-call service keeps the conference alive in the background, as for a one-to-one call.
        CallForegroundService.start(application, callId, state.value.title, state.value.isVideo, false)
        state.value = state.value.copy(phase = CallDirection.Active, message = null, activeStartedAtMillis = System.currentTimeMillis())
        participantsListener?.remove()
        participantsListener = ref.collection("participants").addSnapshotListener(ConferenceSnapshotListener(callId, 1))
        callListener?.remove()
        callListener = ref.addSnapshotListener(ConferenceSnapshotListener(callId, 0))
    }

    /**
     * Invites more people to the running conference [current]: their uids join invitedUids (the invitees'
     * listener, AuthStateListener's ConferenceSnapshotListener kind 2, then rings them) and they show as pending.
     */
    suspend fun inviteParticipants(current: ConferenceState, invitees: List<ConferenceInvitee>) {
        val written = runCatching {
            firestore().collection("calls").document(current.callId)
                .update("invitedUids", FieldValue.arrayUnion(*invitees.map { it.uid }.toTypedArray())).await()
        }
        if (written.isSuccess && state.value.callId == current.callId) {
            state.value = state.value.copy(pendingInvitees = (state.value.pendingInvitees + invitees).distinctBy { it.uid })
        }
    }

    /** Declines the shown invitation: the uid goes into declinedUids, then the state is cleared. */
    @JvmStatic
    fun declineCurrentCall() {
        val callId = state.value.callId
        if (callId.isNotBlank()) declineCall(callId) else resetState()
    }

    fun declineCall(callId: String) {
        val uid = currentUid()
        scope.launch {
            if (uid.isNotBlank()) {
                runCatching {
                    val ref = firestore().collection("calls").document(callId)
                    val declined = (ref.get().await().get("declinedUids") as? List<*>).orEmpty().filterIsInstance<String>()
                    if (uid !in declined) ref.update(mapOf("declinedUids" to declined + uid)).await()
                }
            }
            if (state.value.callId == callId) resetState()
        }
    }

    /**
     * Leaves the conference: this participant's document and uid go (deleteParticipantFromCall), the others stay in
     * the call.
     */
    fun leaveCall() {
        val current = state.value
        val uid = currentUid()
        if (current.callId.isBlank() || uid.isBlank()) {
            resetState()
            return
        }
        scope.launch { deleteParticipantFromCall(current, uid) }
    }

    /** Ends the conference for everyone (host) or leaves it (everyone else): CallActionReference kind 14. */
    fun endCall() {
        CallActionReference(14).invoke()
    }

    /** The host ends the call [group] (its calls/{id} document) for everyone, then clears. */
    suspend fun endCall(group: String) {
        runCatching {
            firestore().collection("calls").document(group)
                .update(mapOf("status" to "ended", "endedAt" to FieldValue.serverTimestamp())).await()
        }
        clear()
    }

    /** Closes the conference screen before it started (setup or a failed call). */
    fun dismiss() {
        val phase = state.value.phase
        if (phase != CallDirection.Active && phase != CallDirection.Joining) resetState()
    }

    /** Brings the ongoing conference back to the screen (the in-call banner). */
    fun resume() {
        val current = state.value
        if (current.isActive()) state.value = current.copy(message = null)
    }

    /** Shows [message] with the Ended phase for a moment, then clears everything. */
    fun failCall(message: String) {
        state.value = state.value.copy(phase = CallDirection.Ended, message = message)
        scope.launch {
            delay(1_200)
            resetState()
        }
    }

    @JvmStatic
    fun stopScreenShare() {
        val current = state.value
        state.value = current.copy(screenSharing = false)
        if (!current.screenSharing) return
        // The ongoing-call service goes back to its call types, and the others see the camera again.
        CallForegroundService.update(application, current.callId, current.title, current.isVideo, false)
        updateParticipant(mapOf("screenSharing" to false))
    }

    /**
     * Shares the screen ([projection] is the screen-capture permission's result): the ongoing-call service
     * takes the media-projection type first, which capture needs from API 29 (waited for up to 2 s), then the
     * session sends the screen instead of the camera. On a failure the service goes back and a toast says so.
     */
    fun startScreenShare(projection: android.content.Intent) {
        val current = state.value
        val session = session ?: return
        if (current.phase != CallDirection.Active || current.screenSharing) return
        scope.launch {
            val shared = runCatching {
                CallForegroundService.update(application, current.callId, current.title, current.isVideo, true)
                if (android.os.Build.VERSION.SDK_INT >= 29 && !CallForegroundService.awaitReady(2000L)) {
                    throw IllegalStateException("Media-projection foreground service did not become ready")
                }
                session.startScreenShare(projection)
            }
            if (shared.isSuccess && session.screenSharing) {
                state.value = state.value.copy(screenSharing = true)
                updateParticipant(mapOf("screenSharing" to true))
            } else {
                CallForegroundService.update(application, current.callId, current.title, current.isVideo, false)
                android.widget.Toast.makeText(application, "Screen sharing could not start.", android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The participants/{uid} document written when a user joins. */
    fun buildParticipant(uid: String, name: String?, avatarUrl: String?, host: Boolean): Map<String, Any?> = mapOf(
        "uid" to uid,
        "name" to name.orEmpty(),
        "avatarUrl" to avatarUrl,
        "host" to host,
        "microphoneEnabled" to state.value.microphoneEnabled,
        "cameraEnabled" to state.value.cameraEnabled,
        "screenSharing" to false,
        "canChat" to true,
        "removed" to false,
        "joinedAtMillis" to System.currentTimeMillis(),
    )

    /** Writes the local participant's own fields (microphone, camera ...). */
    fun updateParticipant(fields: Map<String, Any?>) {
        val callId = state.value.callId
        val uid = currentUid()
        if (callId.isBlank() || uid.isBlank()) return
        scope.launch {
            runCatching {
                firestore().collection("calls").document(callId)
                    .collection("participants").document(uid).update(fields).await()
            }
        }
    }

    /** Drops the session and listeners, and returns to the idle state. */
    fun clear() = resetState()

    @JvmStatic
    fun resetState() {
        if (session != null) {
            CallForegroundService.isRunning = false
            application.stopService(android.content.Intent(application, CallForegroundService::class.java))
        }
        callListener?.remove()
        callListener = null
        participantsListener?.remove()
        participantsListener = null
        session?.close()
        session = null
        // The participants, add-people and chat sheets belong to the conference that ends: the next one opens without them.
        ConferenceController.participantsSheetVisible.value = false
        ConferenceController.inviteSheetVisible.value = false
        ConferenceController.chatPanelVisible.value = false
        state.value = ConferenceState()
    }
}

/** The in-progress check as a property, the way the non-call packages read it. */
val ConferenceState.isActive: Boolean get() = isActive()
