package app.emoji

/**
 * Both avatar fields may be null, while notes is always non-null.
 */
data class SavedContact(
    val peerUid: String,
    val displayName: String,
    val username: String,
    val avatarUrl: String?,
    val notes: String,
    val customAvatarUrl: String?
) {
    /** The contact's shown name, as the remove-contact dialog (story ComposeLambda2 kind 1) reads it. */
    val name: String get() = displayName
}

/** The same saved contact under the name its Kotlin readers use (Java callers name SavedContact). */
typealias SavedQuatetixContact = SavedContact
