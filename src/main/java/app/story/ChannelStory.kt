package app.story

/**
 * Time and duration fields are in milliseconds; composition may be null.
 */
data class ChannelStory(
    val id: String,
    val channelId: String,
    val mediaUrl: String,
    val mediaKey: String,
    val mimeType: String,
    val caption: String,
    val createdAtMillis: Long,
    val expiresAtMillis: Long,
    val durationMillis: Long,
    val width: Int,
    val height: Int,
    val sizeBytes: Long,
    val composition: StoryMediaComposition?,
    val authorUid: String
) {
    /** The media's kind from its type ("video" or "image"), as the story media cache key takes it. GUESS. */
    val type: String get() = if (mimeType.startsWith("video/")) "video" else "image"
}
