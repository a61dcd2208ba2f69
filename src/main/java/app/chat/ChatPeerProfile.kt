package app.chat

/**
 * avatarUrl has no default, so a caller skipping the defaulted fields must pass it by name.
 */
data class ChatPeerProfile(
    val uid: String,
    val displayName: String,
    val email: String = "",
    val username: String = "",
    val hideEmail: Boolean = false,
    val avatarUrl: String?
)
