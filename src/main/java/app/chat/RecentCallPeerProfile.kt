package app.chat

/**
 * Profile of the other party in a recent call; avatarUrl may be null. Read from users/{uid} with
 * toObject, which needs every field to have a default (a no-argument constructor).
 */
data class RecentCallPeerProfile(
    @JvmField val uid: String = "",
    @JvmField val displayName: String = "",
    val username: String = "",
    val email: String = "",
    val hideEmail: Boolean = false,
    @JvmField val avatarUrl: String? = null,
    // The profile page (CallScreens.showContactRow) shows the bio and whether the peer is online.
    val bio: String = "",
    val online: Boolean = false,
) {
    val name: String get() = displayName
    val isOnline: Boolean get() = online
}
