/*
 * Peer identity record in which email and username default to empty and only avatarUrl may be
 * null.
 */
package app.chat

data class ChatPeerProfile(
    @JvmField val uid: String,
    @JvmField val displayName: String,
    val email: String = "",
    val username: String = "",
    val hideEmail: Boolean = false,
    @JvmField val avatarUrl: String?
)
