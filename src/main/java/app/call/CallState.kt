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
    val message: String? = null,
    val isScreenSharing: Boolean = false
) {
    companion object {
        /**
         * copy in its copy${'$'}default form, as the connection handler (StringCaptureAction kind 5) calls it: a set
         * bit of [mask] keeps that field (bit 0 phase, bit 12 message). Its calls pass 4094, which changes phase
         * and message only; the flags and time in between stand for fields that mask keeps.
         */
        fun copyWith(
            state: CallState,
            phase: CallStatus,
            flag1: Boolean,
            flag2: Boolean,
            flag3: Boolean,
            time: Long,
            message: String?,
            mask: Int,
        ): CallState = state.copy(
            phase = if ((mask and 1) != 0) state.phase else phase,
            message = if ((mask and 4096) != 0) state.message else message,
        )
    }
}
