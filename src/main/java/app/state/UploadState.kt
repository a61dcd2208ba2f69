package app.state

/**
 * Where a channel post's upload stands. Open rather than sealed: the states live beside Post in
 * app.emoji (Uploading with its progress, UploadStateNone for a post that has nothing to upload,
 * Queued, Preparing, ConnectingState ...), and the Java ones extend this class. Sent is nested
 * because callers check `is UploadState.Sent` for a post the server has.
 */
abstract class UploadState {
    /** The upload finished and the post is on the server. */
    object Sent : UploadState() {
        override fun toString(): String = "Sent"
    }
}
