/*
 * Runs as one of two suspend bodies, chosen by kind and sharing six loosely typed fields. Each
 * secondary constructor fills those fields in its own order, so each cast in invoke holds only for
 * the kind that constructor sets. Kind 1 writes the video post only when the id is not marked
 * deleted. Before writing, it cancels any job still running for that id. The success and failure
 * listeners are attached to the write.
 */
package app.chat

import app.channel3.ChannelViewModel
import app.channel3.ErrorHandlerListener
import app.channel3.SuccessListener
import app.channel3.putReplyFields
import app.channel3.toAdminPost
import kotlinx.coroutines.CoroutineScope
import app.media.UploadResult
import app.emoji.Post

/**
 * Coroutine body of two kinds: kind 0 runs the deferred update once when its pending flag is set,
 * kind 1 saves a video post to the channel.
 */
class SendChatMessage private constructor(
    @JvmField val kind: Int,
    @JvmField val silentOrEnabled: Boolean,
    @JvmField val viewModelOrPending: Any?,
    @JvmField val postIdOrPrimaryState: Any?,
    @JvmField val uploadOrSecondaryState: Any?,
    @JvmField val textOrController: Any?,
    @JvmField val replyToOrCallback: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 1 constructor; completion is accepted but not stored.
     */
    constructor(
        viewModel: ChannelViewModel,
        postId: String,
        upload: UploadResult,
        text: String,
        silent: Boolean,
        replyTo: Post?,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(1, silent, viewModel, postId, upload, text, replyTo)

    /**
     * Kind 0 constructor: pending goes in viewModelOrPending, controller in textOrController, and
     * callback in replyToOrCallback.
     */
    constructor(
        enabled: Boolean,
        pending: x2.c1_2<Boolean>,
        controller: ChatController,
        callback: Function1<*, *>,
        primaryState: x2.c1_2<*>,
        secondaryState: x2.c1_2<*>,
    ) : this(0, enabled, pending, primaryState, secondaryState, controller, callback)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val pending = viewModelOrPending as x2.c1_2<Boolean>
                if (silentOrEnabled) {
                    if (pending.value) {
                        // The flag is cleared before runDeferredUpdate is called, so another run
                        // started while it is still pending skips the update.
                        pending.value = false
                        runDeferredUpdate(
                            textOrController as ChatController,
                            replyToOrCallback as (Any?) -> Unit,
                            postIdOrPrimaryState as x2.c1_2<*>,
                            uploadOrSecondaryState as x2.c1_2<*>,
                        )
                    }
                }
            }
            else -> {
                val viewModel = viewModelOrPending as ChannelViewModel
                val postId = postIdOrPrimaryState as String
                val videoUrl = (uploadOrSecondaryState as UploadResult).url
                val text = textOrController as String
                var replyTo = replyToOrCallback as Post?
                val jobs = viewModel.postJobs
                val zero = 0L
                // When the id is marked deleted, nothing is written and no listener is attached.
                if (!viewModel.deletedPostIds.contains(postId)) {
                    jobs[postId]?.cancel()
                    jobs.remove(postId)
                    val existing = viewModel.posts.value.firstOrNull { it.id == postId }
                    // An explicit replyTo wins; otherwise the existing post with the same id is
                    // converted through toAdminPost, or stays null if none is found.
                    if (replyTo == null) {
                        replyTo = if (existing != null) existing.toAdminPost() else null
                    }
                    // An existing post keeps its original creation time, so the expiry does not
                    // move when the post is saved again.
                    val createdAt = existing?.createdAt ?: System.currentTimeMillis()
                    // Attachments expire 48 hours after creation; the sum saturates at Long.MAX_VALUE.
                    val expiresAt = if (createdAt > 0L) {
                        // The threshold equals Long.MAX_VALUE minus 172800000; for example,
                        // createdAt 1000 gives 172801000.
                        if (createdAt > 9223372036681975807L) Long.MAX_VALUE else 172800000L + createdAt
                    } else {
                        // A creation time of zero or less stores an expiry of 0.
                        0L
                    }
                    val document = viewModel.postsCollection().n(postId)
                    // Image and file fields are written as null and zero, so only videoUrl carries
                    // an attachment; the text is trimmed here but passed untrimmed to
                    // OnVideoPostSaved.
                    val fields = mutableMapOf<String, Any?>(
                        "text" to text.trim(),
                        "imageUrl" to null,
                        "videoUrl" to videoUrl,
                        "fileUrl" to null,
                        "fileName" to null,
                        "fileMimeType" to null,
                        "fileSizeBytes" to zero,
                        "attachmentExpiresAtMs" to expiresAt,
                        "views" to zero,
                        "createdAt" to createdAt,
                        "authorRole" to "admin",
                        "silent" to silentOrEnabled,
                    )
                    fields.putReplyFields(replyTo)
                    document.g(fields, cf.m0.b)
                        .addOnSuccessListener(
                            SuccessListener(4, OnVideoPostSaved(viewModel, postId, text, videoUrl, silentOrEnabled)),
                        )
                        .addOnFailureListener(ErrorHandlerListener(viewModel, postId, 1))
                }
            }
        }
    }
}
