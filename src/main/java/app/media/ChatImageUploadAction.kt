/*
 * Uploads one chat image through MediaUploader.uploadFile using the application context. The
 * returned media's url goes to onSuccess, and anything thrown during the call goes to onFailure.
 */
package app.media

import android.content.Context
import android.net.Uri

class ChatImageUploadAction(
    private val onFailure: (Throwable) -> Unit,
    private val context: Context,
    private val uri: Uri,
    private val userId: String,
    private val fileName: String,
    private val fileSize: Long,
    private val onSuccess: (String) -> Unit
) {
    suspend fun upload() {
        // The two-argument callback passed last ignores its values, so nothing is reported while
        // the upload runs.
        runCatching {
            MediaUploader.uploadFile(
                context.applicationContext,
                uri,
                userId,
                fileName,
                fileSize,
                "/chat/upload",
                "",
                true,
                "chat-image",
                { _, _ -> }
            )
        }.onSuccess { media -> onSuccess(media.url) }
            .onFailure { throwable -> onFailure(throwable) }
    }
}
