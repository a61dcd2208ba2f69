package app.call

/**
 * The defaults describe the state with no call, where isActive() is false.
 */
data class ConferenceState(
    @JvmField val phase: CallDirection = CallDirection.Idle,
    val callId: String = "",
    val title: String = "Conference call",
    val hostUid: String = "",
    val hostName: String = "",
    val hostAvatarUrl: String? = null,
    val isVideo: Boolean = true,
    @JvmField val outgoing: Boolean = false,
    val openedFromInviteLink: Boolean = false,
    val shareInviteWhenReady: Boolean = false,
    val pendingInvitees: List<ConferenceInvitee> = emptyList(),
    val selectedInvitees: List<ConferenceInvitee> = emptyList(),
    val participants: List<ConferenceParticipant> = emptyList(),
    val messages: List<ConferenceMessage> = emptyList(),
    val microphoneEnabled: Boolean = true,
    val cameraEnabled: Boolean = true,
    val speakerEnabled: Boolean = true,
    @JvmField val screenSharing: Boolean = false,
    val activeSpeakerUid: String? = null,
    val activeStartedAtMillis: Long = 0L,
    val networkQuality: ConnectionQuality = ConnectionQuality.Good,
    val networkTransport: PhaseLevel = PhaseLevel.Unknown,
    val message: String? = null
) {

    /** The call's group: its calls/{id} document, which the host ends for everyone (CallActionReference kind 14). */
    val group: String get() = callId

    fun isActive(): Boolean {
        return phase != CallDirection.Idle
    }

    // The conference screen's lambdas (CallActionLambda) read the local user's role and switches
    // under these names.
    fun isHost(): Boolean = isLocalHost()
    // The participants sheet (RoomSheetContent) reads the same as properties, and the invitees not yet
    // in the call as its pending peers.
    @get:JvmName("hostLocal") val isHost: Boolean get() = isLocalHost()
    val pendingPeers: List<ConferenceInvitee> get() = pendingInvitees
    // The participant detail (PhaseContentLambda kind 1) lists them as its contacts.
    val contacts: List<ConferenceInvitee> get() = pendingInvitees
    val audioEnabled: Boolean get() = speakerEnabled
    // The participant tile (app.story.ComposeLambda4 kind 17) gives the local user's tile the camera switch; its
    // button row (kind 20) offers Manage to whom may manage the call: the host.
    val switchState: Boolean get() = cameraEnabled
    val onSwitch: () -> Unit get() = ConferenceController::toggleCamera
    fun canManage(): Boolean = isLocalHost()
    val isMuted: Boolean get() = !microphoneEnabled
    val isCameraOff: Boolean get() = !cameraEnabled
    val isScreenSharing: Boolean get() = screenSharing
    // The control bar's row (the story pool's ScreenCallback kind 8) shows the camera toggle and its separator in a
    // video call, and Add to the host (GUESS: no file shows either test).
    val showsStatusItem: Boolean get() = isVideo
    fun showsExtraAction(): Boolean = isLocalHost()

    // The in-call chat (ActionRunner2 kinds 24 and 27) reads the phase as the conference's status, whether
    // the user is in the call, and whether chat is open to the local user whatever their permission: the
    // host's chat is never closed.
    val status: CallDirection get() = phase
    val inCall: Boolean get() = isActive()
    fun isChatOpen(): Boolean = isLocalHost()

    fun isLocalHost(): Boolean {
        val localUid = firstParticipantUid()
        // The blank check matters because a blank local uid and a blank hostUid would otherwise
        // compare equal.
        return localUid.isNotBlank() && localUid == hostUid
    }

    // Uid of the local participant, or an empty string when there is none.
    fun firstParticipantUid(): String {
        // Only the first participant marked local is used.
        return participants.firstOrNull { it.local }?.uid ?: return ""
    }

    fun joinLink(): String {
        // With no call id there is no link, and an empty string is returned.
        if (callId.isBlank()) return ""
        return "https://meet.example/conference/".plus(callId)
    }
}
