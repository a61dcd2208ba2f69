package app.chat

/**
 * Data class, so two instances are equal only when every field matches. Java rows read the fields
 * directly; subscriberCount is the channel document's "subscriberCount".
 */
data class OwnedChannel(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val avatarUrl: String?,
    @JvmField val updatedAt: Long,
    @JvmField val publicSlug: String?,
    @JvmField val inviteCode: String?,
    @JvmField val ownedByCurrentUser: Boolean,
    @JvmField val subscriberCount: Long = 0L,
)
