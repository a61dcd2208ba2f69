package app.story

/**
 * Value holder for a media item's MIME type, size, duration, width and height.
 */
data class StoryMediaMetadata(
    val mimeType: String,
    val sizeBytes: Long,
    val durationMillis: Long,
    val width: Int,
    val height: Int,
)
