package app.emoji

import app.state.UploadState

/**
 * The upload states that handleUploadFailure gives a post: Pending while a retry waits and
 * re-uploads (shown as an upload at its start), Failed once no retry follows.
 */
object UploadStatus {
    @JvmField
    val Pending: UploadState = Uploading(0f)

    @JvmField
    val Failed: UploadState = ErrorState.INSTANCE
}
