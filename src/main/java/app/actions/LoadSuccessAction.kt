package app.actions

import app.channel3.ChannelViewModel
import app.session.SessionInfo
import com.google.firebase.firestore.DocumentSnapshot

/**
 * StateUpdateLambda kind 1's step once the open channel's document is read from the server: the read is counted,
 * and while the channel is still there its subscribers are told of the post [postId] (preview from [text],
 * [imageUrl] and [fileName]; [silent] leaves the notify flag off), as kind 2 does after a post write. A guess from
 * the call (the same values as kind 2's, and the channel's own document); [session] is handed in unread.
 */
class LoadSuccessAction(
    private val viewModel: ChannelViewModel,
    private val session: SessionInfo,
    private val postId: String?,
    private val text: String?,
    private val imageUrl: String?,
    private val silent: Boolean,
    private val fileName: String?,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        viewModel.logReads(1)
        val channel = result as? DocumentSnapshot ?: return
        if (!channel.exists() || postId == null) return
        viewModel.subscribeToPostFeed(postId, ChannelViewModel.previewText(text, imageUrl, null, fileName), imageUrl, silent)
    }
}
