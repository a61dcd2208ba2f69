package app.channel3

import android.content.Context
import android.net.Uri
import app.emoji.Post

class UploadRunner(
    private val repo: ChannelViewModel,
    private val pageKey: String,
    private val uri: Uri,
    private val path: String,
    private val context: Context,
    private val token: String?,
    private val ownerId: String,
    private val sizeLimit: Long,
    private val replace: Boolean,
    private val entry: Post
) {
    suspend fun run() {
        try {
            repo.uploadAndSendFile(
                pageKey,
                uri,
                path,
                context,
                token,
                ownerId,
                sizeLimit,
                replace,
                entry
            )
        } catch (error: Exception) {
            if (!repo.cancelledUploadIds.contains(pageKey)) {
                repo.updatePostText(pageKey, error.message ?: "File upload failed.")
            }
        }
    }
}
