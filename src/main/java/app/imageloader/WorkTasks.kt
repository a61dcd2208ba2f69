package app.imageloader

import app.channel3.ChannelViewModel
import app.emoji.Post
import app.emoji.UploadStateNone
import app.ui2.ComposerSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import pointer.CoroutineRunner
import textfield.CaptureJob
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * The app's merged suspend blocks that run in a coroutine scope (a launch's block, or invoked in place); [kind]
 * picks the block as its callers number it, [first] .. [third] are its captures and [completion] the continuation
 * slot of the merged class (its callers pass null).
 */
class WorkTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // textfield.CaptureJob kind 0, a text drag observer's down-and-drag detection: the press (down, up) and
            // the drag (CaptureJob kinds 1 and 2) are followed side by side on the same pointer input.
            2 -> {
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = CaptureJob(first as CoroutineRunner, second as ComposerSlot, 1))
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = CaptureJob(first as CoroutineRunner, second as ComposerSlot, 2))
            }
            // ImageUploadLambda: the new photo of an edited post did not upload; the post as it was comes back, and the page
            // tells it.
            23 -> {
                val viewModel = first as ChannelViewModel
                val postId = second as String
                val before = third as Post
                viewModel.postsState.update { posts -> posts.map { if (it.id == postId) before else it } }
                viewModel.uploadErrorFlow.value = "The new photo could not be uploaded."
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

/**
 * The success step of a photo post's write (ProfileFormCoroutine's uploadUserPhoto, kind 2): the listed post gets its
 * uploaded [mediaUrl] and leaves the uploading state, its upload job is dropped, the subscribers' feed hears of it
 * (quietly when [silent]), then [onUploadFinished] runs.
 */
fun WorkTask(
    viewModel: ChannelViewModel,
    messageId: String,
    caption: String,
    mediaUrl: String,
    silent: Boolean,
    onUploadFinished: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
): (Any?) -> Unit = {
    viewModel.logWrites(1)
    viewModel.postsState.update { posts ->
        posts.map { if (it.id == messageId) it.copy(imageUrl = mediaUrl, uploadState = UploadStateNone, lastError = null) else it }
    }
    viewModel.uploadJobs.remove(messageId)
    viewModel.subscribeToPostFeed(messageId, ChannelViewModel.previewText(caption.trim(), mediaUrl, null, null), mediaUrl, silent)
    onUploadFinished?.invoke()
}
