/*
 * Data holder for a channel's latest post details plus a list of post markers.
 */
package app.channel3

data class ChannelHomePostsSnapshot(
    val hasLatestPost: Boolean,
    val latestPostId: String,
    val latestPostPreview: String?,
    val latestPostCreatedAt: Long,
    val successfulPostMarkers: List<ChannelHomePostMarker>
)
