package app.emoji

/**
 * Both avatar fields may be null, while notes is always non-null.
 */
data class SavedQuatetixContact(
    val peerUid: String,
    val displayName: String,
    val username: String,
    val avatarUrl: String?,
    val notes: String,
    val customAvatarUrl: String?
)
