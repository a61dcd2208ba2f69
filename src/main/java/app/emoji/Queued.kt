package app.emoji

import app.state.UploadState

/** A post whose upload waits its turn behind others; counted as still uploading. */
object Queued : UploadState() {
    override fun toString(): String = "Queued"
}
