/*
 * Holds a contact's uid, names and an optional avatar URL.
 */
package app.chat

data class ContactInfo(
    @JvmField val uid: String,
    @JvmField val displayName: String,
    @JvmField val username: String,
    @JvmField val avatarUrl: String?
)
