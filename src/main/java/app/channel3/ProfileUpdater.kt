/*
 * Applies a finished upload to one post in the view model's posts state; the Void? argument is
 * ignored. The write is logged once, then the post whose id matches messageId gets the new text,
 * image fields and a cleared upload state, and all other posts are kept.
 */
package app.channel3

import android.net.Uri
import app.emoji.UploadStateNone
import app.media.UploadResult

class ProfileUpdater(
    private val viewModel: ChannelViewModel,
    private val messageId: String,
    private val authorFile: UploadResult,
    private val nameText: String,
    private val timestamp: Long,
    private val imageUri: Uri,
    private val ratio: Float
) : (Void?) -> Unit{
    override fun invoke(void: Void?) {
        viewModel.logWrites(1)
        val stateFlowValue = viewModel.postsState
        while (true) {
            val currentPosts = stateFlowValue.value
            val updatedPosts = currentPosts.map { message ->
                if (message.id != messageId) {
                    return@map message
                }
                message.copy(
                    text = nameText,
                    imageUrl = authorFile.url,
                    attachmentExpiresAtMillis = timestamp,
                    localImageUri = imageUri,
                    expiredAttachmentKind = null,
                    uploadState = UploadStateNone,
                    imageAspectRatio = ratio
                )
            }
            // This fails if another writer replaced the list after it was read, and the loop then
            // rebuilds from the newer value so that change is not lost.
            if (stateFlowValue.compareAndSet(currentPosts, updatedPosts)) {
                break
            }
        }
    }
}
