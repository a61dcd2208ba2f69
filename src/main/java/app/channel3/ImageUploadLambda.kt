/*
 * Suspend lambda that uploads an image from a content Uri to the channel's media and then writes
 * the image URL, aspect ratio, expiry, text and edit time onto the post keyed by name. Upload
 * progress is reported through ProgressCallback, and the post write's outcome goes to
 * ProfileUpdater on success or FailureHandler2 on failure. Any throwable raised while preparing
 * the upload or issuing the write runs WorkTask on the main dispatcher instead.
 */
package app.channel3

import android.content.Context
import android.net.Uri
import app.chat.FailureHandler2
import app.emoji.Post
import app.imageloader.WorkTask
import app.media.MediaUploader
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * From the code: name keys the post document, description is stored as imageAspectRatio, avatarUrl
 * as attachmentExpiresAtMs and flair as the post text.
 */
internal class ImageUploadLambda(
    private val vm: ChannelViewModel,
    private val context: Context,
    private val uri: Uri,
    private val name: String,
    private val description: Float,
    private val avatarUrl: Long,
    private val flair: String,
    private val onResult: Post,
) : suspend (CoroutineScope) -> Unit {

    // Uploads the picked image and attaches it to the post; failures are handled on the main thread.
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val bytes = ChannelViewModel.Companion.querySizeBytes(context, uri)
            // A size of zero or less is treated as unreadable and sent to the catch block.
            if (bytes <= 0) throw IOException("Cannot read image size.")
            val rawMime = context.contentResolver.getType(uri).orEmpty()
            // Drops parameters after ';' and falls back for non-image types: "image/png; q=1"
            // gives "image/png", and an empty type gives "image/jpeg".
            val mimeType = rawMime.substringBefore(';')
                .takeIf { it.startsWith("image/") }
                ?: "image/jpeg"
            // A name without a dot gets ".jpg" appended, so "photo" becomes "photo.jpg".
            val displayName = ChannelViewModel.Companion.queryDisplayName(context, uri)
                .let { if (it.contains('.')) it else "$it.jpg" }
            val result = MediaUploader.uploadChannelMedia(
                context = context,
                channelId = vm.channelId,
                uri = uri,
                fileName = displayName,
                mimeType = mimeType,
                sizeBytes = bytes,
                onProgress = ProgressCallback(vm, name, 0),
            )
            vm.postsCollection().n(name).j(
                mapOf(
                    "imageUrl" to result.url,
                    "imageAspectRatio" to description.toDouble(),
                    "attachmentExpiresAtMs" to avatarUrl,
                    "text" to flair,
                    "editedAt" to System.currentTimeMillis(),
                )
            )
                .addOnSuccessListener(SuccessListener(14, ProfileUpdater(vm, name, result, flair, avatarUrl, uri, description)))
                .addOnFailureListener(FailureHandler2(vm, name, onResult, 2))
        } catch (error: Throwable) {
            // WorkTask always runs on Dispatchers.Main.immediate, wherever the failure was thrown.
            withContext(Dispatchers.Main.immediate) {
                WorkTask(vm, name, onResult, null, 23).invoke(this)
            }
        }
    }
}
