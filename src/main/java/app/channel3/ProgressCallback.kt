package app.channel3

import app.emoji.Uploading
import kotlinx.coroutines.flow.update

/**
 * The progress of a channel post's upload (bytes sent, bytes in all), shown on the post: its
 * state becomes Uploading with the fraction sent. [kind] names the call site (0 photo, 2 video).
 */
class ProgressCallback(
    private val viewModel: ChannelViewModel,
    private val postId: String,
    private val kind: Int = 0,
) : (Long, Long) -> Unit {
    override fun invoke(sent: Long, total: Long) {
        if (postId in viewModel.cancelledUploadIds) return
        val fraction = if (total > 0L) (sent.toFloat() / total).coerceIn(0f, 1f) else 0f
        viewModel.postsState.update { posts ->
            posts.map { if (it.id == postId) it.copy(uploadState = Uploading(fraction), uploadedBytes = sent, totalBytes = total) else it }
        }
    }
}
