package app.story

import app.channel3.ChannelViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The join that ActionLambda7 kind 5 launches on the channel's view model scope once [ChannelViewModel.beginJoin]
 * marked it: the channel's access check and join for [userId] (ChannelViewModel.checkChannelAccess, which tells
 * [onComplete] whether it joined); the join mark is lifted when it ends, as it is for [channelId].
 */
class SearchRequest(
    private val viewModel: ChannelViewModel,
    private val channelId: String,
    private val onComplete: (Any?) -> Any?,
    private val userId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.checkChannelAccess(userId) { joined -> onComplete(joined) }
        } finally {
            viewModel.joiningFlow.value = false
        }
    }
}
