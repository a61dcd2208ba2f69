/*
 * Holds one viewer's identity and view time in milliseconds; avatarUrl may be null.
 */
package app.story

data class ChannelStoryView(
    val viewerUid: String,
    val viewedAtMillis: Long,
    val displayName: String,
    val username: String,
    val avatarUrl: String?
)
