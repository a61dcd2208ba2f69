package app.media

data class OpenCallRequest(
    val callId: String,
    val answerImmediately: Boolean,
    val isGroupCall: Boolean,
    val fromInviteLink: Boolean,
    val requestId: Long = System.nanoTime(),
)
