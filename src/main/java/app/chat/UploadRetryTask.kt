package app.chat

import android.content.Context
import android.net.Uri
import app.channel3.ChannelViewModel
import app.channel3.delayedChannelSync
import app.emoji.Post
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The two steps of a failed video upload, as their callers start them: kind 0 (VideoUploadTask's
 * catch, on the main thread) hands the error to handleUploadFailure; kind 1 (handleUploadFailure's
 * retry job) is the first commit's delayedChannelSync: it waits [delayMs] and, unless the upload was cancelled
 * or its post left the list meanwhile, uploads the same video for the same post again (retryUpload).
 */
class UploadRetryCoroutine private constructor(
    private val kind: Int,
    private val viewModel: ChannelViewModel,
    private val uploadId: String,
    private val uri: Uri,
    private val target: String,
    private val context: Context,
    private val error: Throwable?,
    private val force: Boolean,
    private val post: Post?,
    private val delayMs: Long,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        viewModel: ChannelViewModel, uploadId: String, uri: Uri, target: String, context: Context, error: Throwable,
        force: Boolean, post: Post?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(0, viewModel, uploadId, uri, target, context, error, force, post, 0L)

    constructor(
        delayMs: Long, context: Context, uri: Uri, uploadId: String, target: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, post: Post?, viewModel: ChannelViewModel, force: Boolean,
    ) : this(1, viewModel, uploadId, uri, target, context, null, force, post, delayMs)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            handleUploadFailure(viewModel, uploadId, uri, target, context, error!!, force, post)
        } else {
            delayedChannelSync(delayMs, context, uri, uploadId, target, post, viewModel, force)
        }
    }
}
