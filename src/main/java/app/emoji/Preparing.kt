package app.emoji

import app.state.UploadState

/** A post whose media is being prepared (compressed, thumbnailed) before the upload starts. */
object Preparing : UploadState() {
    override fun toString(): String = "Preparing"
}
