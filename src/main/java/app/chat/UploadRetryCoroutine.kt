/*
 * Tracks upload activity and reacts to failed uploads. notifyUploadIdle reports idle only when no
 * upload flag, the force flag or the listing-busy flag is set. handleUploadFailure sorts an
 * upload's error by its message text. Size-limit errors and unrecognised errors mark the post
 * Failed. Network-like errors mark it Pending, raise its retry count and launch an
 * UploadRetryCoroutine in the view model's scope, stored by upload id in uploadJobs.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.emoji.Post
import app.emoji.UploadStatus
import app.channel3.ChannelViewModel
import app.chat.UploadRetryCoroutine

fun notifyUploadIdle(
    onIdleChanged: (Boolean) -> Unit,
    force: Boolean,
    hasActiveChatAudioUpload: x2.c1_2<Boolean>,
    hasPendingPostUploads: x2.c1_2<Boolean>,
    hasPendingVideoUpload: x2.c1_2<Boolean>,
    hasPendingDocumentUpload: x2.c1_2<Boolean>,
    hasPendingChannelMediaUpload: x2.c1_2<Boolean>,
    channelListingBusy: x2.c1_2<Boolean>,
) {
    // Passes true only when all seven inputs are false; any single true value reports false.
    onIdleChanged(
        !(hasActiveChatAudioUpload.value ||
                hasPendingPostUploads.value ||
                hasPendingVideoUpload.value ||
                hasPendingDocumentUpload.value ||
                hasPendingChannelMediaUpload.value ||
                force ||
                channelListingBusy.value)
    )
}

fun handleUploadFailure(
    viewModel: ChannelViewModel,
    uploadId: String,
    uri: Uri,
    target: String,
    context: Context,
    error: Throwable,
    force: Boolean,
    post: Post?
) {
    val uploadJobs = viewModel.uploadJobs
    val posts = viewModel.postsState
    // Failures for cancelled uploads, or for ids with no matching post, change nothing and
    // schedule no retry.
    if (uploadId !in viewModel.cancelledUploadIds) {
        val existing = posts.value.find { it.id == uploadId }
        if (existing != null) {
            // Branches are tried in order, so a message that matches both a size phrase and a
            // network phrase is treated as a size failure. A null message fails every == true test
            // and falls to the else branch.
            when {
                error.message?.contains("File size too large") == true ||
                error.message?.contains("Maximum is 104857600") == true ||
                error.message?.contains("Chunk failed 400") == true -> {
                    // Only the post with the matching id is copied with new fields; every other
                    // post keeps its place and its values.
                    posts.value = posts.value.map {
                        if (it.id == uploadId) it.copy(
                            uploadState = UploadStatus.Failed,
                            lastError = "Cloudinary limit: max 100MB. Compress video or upgrade plan."
                        )
                        else it
                    }
                }
                // Network phrases are matched without regard to case through lowercase, unlike the
                // size phrases above.
                error.message?.lowercase()?.contains("timeout") == true ||
                error.message?.lowercase()?.contains("unable to resolve host") == true ||
                error.message?.lowercase()?.contains("failed to connect") == true ||
                error.message?.lowercase()?.contains("connection reset") == true ||
                error.message?.lowercase()?.contains("broken pipe") == true ||
                error.message?.lowercase()?.contains("network") == true -> {
                    // For example, a post with retryCount 2 becomes 3 and waits 6000 ms. At
                    // retryCount 15 the new count is 16, and the product 32000 is capped to 30000.
                    val retryCount: Int = existing.retryCount + 1
                    posts.value = posts.value.map {
                        if (it.id == uploadId) it.copy(
                            uploadState = UploadStatus.Pending,
                            retryCount = retryCount,
                            lastError = error.message
                        )
                        else it
                    }
                    // Back off 2s per attempt, capped at 30s
                    val delayMs: Long = (retryCount * 2000L).coerceAtMost(30000L)
                    // The earlier job for this id is cancelled before the new one is stored, so
                    // the two do not run side by side. viewModelScope also cancels the new job
                    // when the ViewModel is cleared.
                    uploadJobs[uploadId]?.cancel()
                    @Suppress("UNCHECKED_CAST")
                    uploadJobs[uploadId] = viewModel.viewModelScope.launch(
                        block = UploadRetryCoroutine(delayMs, context, uri, uploadId, target, null, post, viewModel, force)
                                as suspend CoroutineScope.() -> Unit
                    )
                }
                else -> {
                    // The raw error message, which may be null, becomes lastError.
                    posts.value = posts.value.map {
                        if (it.id == uploadId) it.copy(
                            uploadState = UploadStatus.Failed,
                            lastError = error.message
                        )
                        else it
                    }
                }
            }
        }
    }
}
