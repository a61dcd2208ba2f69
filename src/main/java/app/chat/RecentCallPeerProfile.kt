package app.chat

/**
 * Profile of the other party in a recent call; avatarUrl may be null.
 */
data class RecentCallPeerProfile(
    val uid: String,
    val displayName: String,
    val username: String,
    val email: String,
    val hideEmail: Boolean,
    val avatarUrl: String?
)
