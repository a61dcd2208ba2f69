package app.chat

/**
 * Only avatarUrl may be null; uid, displayName and username are non-null strings.
 */
data class ContactInfo(
    val uid: String,
    val displayName: String,
    val username: String,
    val avatarUrl: String?
)
