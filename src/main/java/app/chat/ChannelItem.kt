package app.chat

/**
 * A channel in the user's channel lists, read from channels/{id}: name ("Untitled channel" when
 * blank), description, avatar (the URL, else the inline data URL), last update in epoch millis (0
 * when missing, so it sorts last), public slug and invite code when set, and whether the user owns
 * or has joined it. Java callers read the fields directly.
 */
data class ChannelItem(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val avatarUrl: String?,
    @JvmField val updatedAtMillis: Long,
    @JvmField val publicSlug: String?,
    @JvmField val inviteCode: String?,
    @JvmField val isOwner: Boolean = false,
    @JvmField val isJoined: Boolean = false,
) {
    /** The joined-channels listener names the update time updatedAt and marks each as joined. */
    constructor(
        id: String,
        name: String,
        description: String,
        avatarUrl: String?,
        updatedAt: Long,
        publicSlug: String?,
        inviteCode: String?,
        isJoined: Boolean,
    ) : this(id, name, description, avatarUrl, updatedAt, publicSlug, inviteCode, false, isJoined)
}
