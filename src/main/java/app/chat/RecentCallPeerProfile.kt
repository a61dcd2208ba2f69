package app.chat

/**
 * Profile of the other party in a recent call; avatarUrl may be null.
 */
data class RecentCallPeerProfile(
    @JvmField val uid: String,
    @JvmField val displayName: String,
    val username: String,
    val email: String,
    val hideEmail: Boolean,
    @JvmField val avatarUrl: String?
)
