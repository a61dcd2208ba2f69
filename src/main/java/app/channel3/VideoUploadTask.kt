/*
 * Uploads one picked video to channel media, then hands the result to a follow-up on the main
 * dispatcher. On success that follow-up is SendChatMessage; on any thrown error it is
 * UploadRetryCoroutine. Both hand-offs are skipped when postKey has been added to
 * cancelledUploadIds by then.
 */
package app.channel3

import android.content.Context
import android.net.Uri
import app.chat.SendChatMessage
import app.chat.UploadRetryCoroutine
import app.emoji.Post
import app.media.MediaUploader
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VideoUploadTask(
    private val repository: ChannelViewModel,
    private val context: Context,
    private val videoUri: Uri,
    private val postKey: String,
    private val caption: String,
    private val isPublic: Boolean,
    private val item: Post?,
) {
    suspend fun run() {
        try {
            val length = ChannelViewModel.queryContentLength(context, videoUri)
            // An unreadable or empty size throws here, so it is handled by the catch below like
            // any upload failure.
            if (length <= 0L) throw IOException("Cannot read video size.")
            val storedName = ChannelViewModel.queryDisplayName(context, videoUri)
            // Names without a dot get ".mp4" appended, for example "clip" becomes "clip.mp4".
            val fileName = if (storedName.contains('.')) storedName else "$storedName.mp4"
            // Parameters after ';' are dropped, and any non-video type falls back to video/mp4.
            val mimeType = context.contentResolver.getType(videoUri)
                ?.substringBefore(';')
                ?.takeIf { it.startsWith("video/") }
                ?: "video/mp4"
            val upload = MediaUploader.uploadChannelMedia(
                context = context,
                channelId = repository.channelId,
                uri = videoUri,
                fileName = fileName,
                mimeType = mimeType,
                sizeBytes = length,
                onProgress = ProgressCallback(repository, postKey, 2),
            )
            // Cancellation is checked after the upload finishes, so a cancelled post produces no
            // send even if the upload succeeded.
            if (!repository.cancelledUploadIds.contains(postKey)) {
                withContext(
                    Dispatchers.Main.immediate,
                    SendChatMessage(repository, postKey, upload, caption, isPublic, item, null),
                )
            }
        } catch (error: Throwable) {
            // Failures after a cancellation are dropped silently instead of offering a retry.
            if (!repository.cancelledUploadIds.contains(postKey)) {
                withContext(
                    Dispatchers.Main.immediate,
                    UploadRetryCoroutine(repository, postKey, videoUri, caption, context, error, isPublic, item, null),
                )
            }
        }
    }
}
