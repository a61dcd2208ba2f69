package app.chat

/**
 * Represents a media item that can be attached.
 */
data class AttachmentMediaItem(
    @JvmField val uri: android.net.Uri,
    val isVideo: Boolean,
    val dateAddedSeconds: Long,
)
