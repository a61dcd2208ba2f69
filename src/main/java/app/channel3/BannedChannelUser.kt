/*
 * Data holder for a banned user's uid, handle, display name, avatar and ban time.
 */
package app.channel3

internal data class BannedChannelUser(
    val uid: String,
    val username: String,
    val displayName: String,
    val avatarUrl: String?,
    val bannedAt: Long
)
