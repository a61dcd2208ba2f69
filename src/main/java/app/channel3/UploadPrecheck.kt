/*
 * Checks an attachment's size before its upload starts. The size is queried on the caller's
 * dispatcher. Then, on the main dispatcher, it stops if the upload was cancelled or its
 * placeholder post is gone, puts an error text on the placeholder when the file is too large, and
 * otherwise hands off to retryUpload.
 */
package app.channel3

import android.content.Context
import android.net.Uri
import app.emoji.AttachmentPlaceholderKind
import app.emoji.Post
import app.channel3.ChannelViewModel.Companion.querySizeBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private suspend fun ChannelViewModel.uploadPrecheck(
    context: Context, uri: Uri, postId: String, channelId: String,
    resizeImages: Boolean, tempPost: Post
) {
    val sizeBytes = querySizeBytes(context, uri)
    withContext(Dispatchers.Main.immediate) {
        // These checks run after the size query, so a cancellation or removal that happened during
        // the query is still caught.
        if (postId in cancelledUploadIds) return@withContext
        val exists = postsState.value.any { it.id == postId }
        if (!exists) return@withContext

        // Attachments larger than 100 MB are rejected before uploading.
        if (sizeBytes > 104_857_600L) {
            postsState.update { posts ->
                posts.map {
                    if (it.id == postId) {
                        it.copy(
                            text = "Video too large (max 100MB). Compress it first.",
                            attachmentPlaceholderKind = AttachmentPlaceholderKind.NONE,
                            attachmentSizeBytes = sizeBytes
                        )
                    } else {
                        it
                    }
                }
            }
            return@withContext
        }

        retryUpload(postId, uri, channelId, context, resizeImages, tempPost)
    }
}
