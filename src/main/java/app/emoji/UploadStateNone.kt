package app.emoji

import app.state.UploadState

/** A post with nothing to upload: the default of Post.uploadState. */
object UploadStateNone : UploadState() {
    override fun toString(): String = "UploadStateNone"
}
