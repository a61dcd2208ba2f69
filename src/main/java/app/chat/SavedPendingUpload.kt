package app.chat

import android.net.Uri

/**
 * A value type whose equality and hashing cover all six fields. imageAspectRatio may be null.
 */
data class SavedPendingUpload(
    val documentId: String,
    val uri: Uri,
    val caption: String,
    val details: UploadDetails,
    val imageAspectRatio: Float?,
    val startedAtMillis: Long
)

/** The name SavedMessagesComposer gives a pending saved upload (its queue of uploads not yet sent). */
typealias PendingUpload = SavedPendingUpload

/** The name ChatContentHandler gives a pending saved upload (the photos it queues for Saved Messages). */
typealias QueuedImage = SavedPendingUpload
