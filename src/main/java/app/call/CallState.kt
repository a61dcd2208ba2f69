package app.call

/**
 * The defaults describe the idle state: no call, microphone and camera on, speaker off.
 */
data class CallState(
    val phase: CallStatus = CallStatus.Idle,
    val callId: String = "",
    val peerUid: String = "",
    val peerName: String = "",
    val peerAvatarUrl: String? = null,
    val isVideo: Boolean = false,
    val outgoing: Boolean = false,
    val microphoneEnabled: Boolean = true,
    val cameraEnabled: Boolean = true,
    val speakerEnabled: Boolean = false,
    val activeStartedAtMillis: Long = 0L,
    val weakNetworkWarningVisible: Boolean = false,
    val message: String? = null
)
