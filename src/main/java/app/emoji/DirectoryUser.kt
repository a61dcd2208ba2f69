package app.emoji

/**
 * A user of the app as the users/{uid} document describes them, for the contacts list: any of the
 * names may be blank and either photo missing (the list falls back to the cached contact).
 */
data class DirectoryUser(
    val uid: String,
    val displayName: String,
    val username: String,
    val profilePhotoUrl: String?,
    val photoUrl: String?,
)
