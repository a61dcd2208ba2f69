package app.chat

/**
 * Represents a media item that can be attached. Its score is the time it was added, so the gallery
 * lists it newest first (KeyComparator kind 9).
 */
data class AttachmentMediaItem(
    @JvmField val uri: android.net.Uri,
    val isVideo: Boolean,
    val dateAddedSeconds: Long,
) : ScoredItem {
    override val score: Long get() = dateAddedSeconds

    /** The item's id: its content uri, which the picker's selection order holds (app.story.StoryListItemContent). */
    @JvmField val id: android.net.Uri = uri
}
