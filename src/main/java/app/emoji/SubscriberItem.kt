/*
 * Describes one subscriber; every field except uid defaults to empty, null or zero.
 */
package app.emoji

data class SubscriberItem(
    val uid: String,
    val username: String = "",
    val displayName: String = "",
    val avatarUrl: String? = null,
    val joinedAt: Long = 0L
)
