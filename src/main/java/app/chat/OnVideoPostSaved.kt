package app.chat

import app.channel3.ChannelViewModel
import app.emoji.UploadStateNone
import kotlinx.coroutines.flow.update

/**
 * SendChatMessage's follow-up once the video post is written: the listed post takes the uploaded
 * video and leaves its upload state, and the channel tells its subscribers about the post.
 */
class OnVideoPostSaved(
    private val viewModel: ChannelViewModel,
    private val postId: String,
    private val text: String,
    private val videoUrl: String,
    private val silent: Boolean,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        viewModel.logWrites(1)
        viewModel.postsState.update { posts ->
            posts.map { if (it.id == postId) it.copy(videoUrl = videoUrl, uploadState = UploadStateNone, lastError = null) else it }
        }
        viewModel.subscribeToPostFeed(postId, ChannelViewModel.previewText(text, null, null, null).ifEmpty { "Video" }, null, silent)
    }
}
