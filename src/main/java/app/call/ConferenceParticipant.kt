package app.call

/**
 * Data class: equality and copy cover every field, sessionId included.
 */
data class ConferenceParticipant(
    val uid: String,
    val name: String,
    val avatarUrl: String?,
    val isLocal: Boolean,
    val isHost: Boolean,
    val microphoneEnabled: Boolean,
    val cameraEnabled: Boolean,
    val screenSharing: Boolean,
    val canChat: Boolean,
    val connected: Boolean,
    val sessionId: String
) {
    // ConferenceState and ConferenceBatchUpdate read the two flags under their short names.
    // The participant tile (app.story.ComposeLambda4 kind 17) reads the switches as video and audio, and whether
    // this participant is the call's active speaker.
    val videoEnabled: Boolean get() = cameraEnabled
    val audioEnabled: Boolean get() = microphoneEnabled
    val speaking: Boolean get() = ConferenceManager.uiState.value.activeSpeakerUid == uid
    /** The participant's video track: the conference carries signalling only (the WebRTC stand-in has no media). */
    val videoTrack: org.webrtc.VideoTrack? get() = null

    val local: Boolean get() = isLocal
    val host: Boolean get() = isHost
    // The participants sheet (RoomSheetContent) names the uid, photo and chat permission so.
    val id: String get() = uid
    val avatar: String? get() = avatarUrl
    val chatEnabled: Boolean get() = canChat
    // The in-call chat (ActionRunner2 kind 27) names the sender so.
    val displayName: String get() = name
    // The in-call chat's receive step (ContentLambda kind 6) names the host and the chat permission so.
    val isModerator: Boolean get() = isHost
    val messagingEnabled: Boolean get() = canChat
    // The participant row's chat-permission icon (story ComposeLambda2 kind 19) names it so.
    val chatAllowed: Boolean get() = canChat
}
