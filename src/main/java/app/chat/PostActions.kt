/*
 * Re-sends a post that is stuck in ConnectingState, or passes a spacing value to
 * ChatUtils2.setSpacing, depending on which public constructor built the callback. The private
 * kind fixes how invoke casts the untyped secondary and tertiary fields back to concrete types, so
 * those fields only hold what the matching constructor stored. Both modes do nothing while
 * enabledFlag is false, and every path returns Unit.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.emoji.ConnectingState
import app.emoji.Post
import app.emoji.Uploading
import app.channel3.ChannelViewModel
import app.state2.c1_2
import app.state2.i1_2

// kind 0 retries a failed post; kind 1 widens the spacing while both flags are set.
class PostActions private constructor(
    private val kind: Int,
    private val enabledFlag: c1_2<Boolean>,
    private val secondary: Any,
    private val tertiary: Any
) : (Any?) -> Any? {

    /**
     * Stores the view model and context in the untyped slots that the kind 0 branch casts back.
     */
    constructor(
        viewModel: ChannelViewModel,
        context: Context,
        enabledFlag: c1_2<Boolean>
    ) : this(0, enabledFlag, viewModel, context)

    /**
     * Stores the second flag and the i1_2 holder, which the kind 1 branch casts back.
     */
    constructor(
        enabledFlag: c1_2<Boolean>,
        secondary: c1_2<Boolean>,
        tertiary: i1_2
    ) : this(1, enabledFlag, secondary, tertiary)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument must be a Post, otherwise the cast throws ClassCastException.
                val post = p1 as Post
                val viewModel = secondary as ChannelViewModel
                val context = tertiary as Context
                if (!enabledFlag.value) return Unit
                // Only posts in ConnectingState are retried. Every other upload state falls
                // through with no effect.
                when (post.uploadState) {
                    is ConnectingState -> {
                        // A local video takes priority over a local file, which takes priority
                        // over a remote image URL. A post with none of the three is left
                        // unchanged.
                        val videoUri = post.localVideoUri
                        if (videoUri != null) {
                            val postId = post.id
                            val text = post.text
                            // The retry runs only for an admin and only for a post id that is not
                            // in cancelledUploadIds.
                            if (viewModel.isAdmin() && postId !in viewModel.cancelledUploadIds) {
                                // Builds a new list in which only the matching post becomes
                                // Uploading(0f), then assigns it back, so the state change is
                                // visible before retryUpload starts.
                                val posts = viewModel.postsState.value.map {
                                    if (it.id == postId) it.copy(uploadState = Uploading(0f)) else it
                                }
                                viewModel.postsState.value = posts
                                viewModel.retryUpload(postId, videoUri, text, context, false, null)
                            }
                        } else {
                            val fileUri = post.localFileUri
                            if (fileUri != null) {
                                val postId = post.id
                                val text = post.text
                                val fileName = post.fileName ?: "Varnoq_file"
                                val mimeType = post.fileMimeType ?: "application/octet-stream"
                                if (viewModel.isAdmin() && postId !in viewModel.cancelledUploadIds) {
                                    // The size is queried before the list is updated so it can
                                    // also correct fileSizeBytes. maxOf means a result of 0 or
                                    // less never lowers a size the post already has.
                                    val size = ChannelViewModel.querySizeBytes(context, fileUri)
                                    val posts = viewModel.postsState.value.map {
                                        if (it.id == postId) it.copy(
                                            uploadState = Uploading(0f),
                                            fileSizeBytes = maxOf(size, it.fileSizeBytes)
                                        ) else it
                                    }
                                    viewModel.postsState.value = posts
                                    // The post is already marked Uploading when either check
                                    // fails, and only its text is replaced. The limit is
                                    // 104,857,600 bytes, and a file of exactly that size still
                                    // uploads.
                                    if (size <= 0L) {
                                        viewModel.updatePostText(postId, "Cannot read file size.")
                                    } else if (size > 100 * 1024 * 1024L) {
                                        viewModel.updatePostText(postId, "File too large. Max 100MB.")
                                    } else {
                                        viewModel.startUpload(postId, fileUri, text, context, fileName, mimeType, size, false, null)
                                    }
                                }
                            } else {
                                val imageUrl = post.imageUrl
                                // Blank URLs are skipped. Unlike the video and file paths, this
                                // path checks neither admin nor cancelled ids and does not mark
                                // the post Uploading.
                                if (imageUrl != null && imageUrl.isNotBlank()) {
                                    val uri = Uri.parse(imageUrl)
                                    viewModel.resendPost(post.id, uri, post.text, context, false, null, null)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val secondaryFlag = secondary as c1_2<Boolean>
                val tertiaryState = tertiary as i1_2
                if (!enabledFlag.value) return Unit
                if (!secondaryFlag.value) return Unit
                // maxOf sets a floor of 4. If tertiaryState.g() returns 2, setSpacing receives 4,
                // and if it returns 7, it receives 7.
                ChatUtils2.setSpacing(maxOf(tertiaryState.g(), 4), tertiaryState)
            }
        }
        return Unit
    }
}
