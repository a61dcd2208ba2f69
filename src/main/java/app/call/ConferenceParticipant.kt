package app.call

/**
 * Data class: equality and copy cover every field, sessionId included.
 */
data class ConferenceParticipant(
    val uid: String,
    val name: String,
    val avatarUrl: String?,
    val local: Boolean,
    val host: Boolean,
    val microphoneEnabled: Boolean,
    val cameraEnabled: Boolean,
    val screenSharing: Boolean,
    val canChat: Boolean,
    val connected: Boolean,
    val sessionId: String
)
