package app.chat

/**
 * Data class, so two instances are equal only when every field matches.
 */
data class OwnedChannel(
    val id: String,
    val name: String,
    val description: String,
    val avatarUrl: String?,
    val updatedAt: Long,
    val publicSlug: String?,
    val inviteCode: String?,
    val ownedByCurrentUser: Boolean
)
