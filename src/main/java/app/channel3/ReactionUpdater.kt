/*
 * Handles a successful reaction write for one post. It keeps only userId's reactions from the
 * returned list, may cache them, merges them into the post whose id is channelId, and persists the
 * updated posts.
 */
package app.channel3

import app.emoji.ChannelReaction

class ReactionUpdater(
    private val viewModel: ChannelViewModel,
    private val channelId: String,
    private val expectedTimestamp: Long,
    private val userId: String,
    private val kind: Int
) : (List<ChannelReaction>) -> Unit {
    override fun invoke(reactions: List<ChannelReaction>) {
        viewModel.logWrites(1)
        val stateFlowValue = viewModel.postsState
        val ownReactions = reactions.filterTo(mutableListOf()) { it.byUid == userId }
        // Only cache when the entry still belongs to this operation
        val cachedMessage = viewModel.threadCache[channelId]
        // A null entry, or one whose operationId differs, is left as is so a newer operation's
        // cache is not overwritten.
        if (cachedMessage != null && cachedMessage.operationId == expectedTimestamp) {
            viewModel.cacheReactions(channelId, userId, ownReactions, expectedTimestamp)
        }
        stateFlowValue.value = stateFlowValue.value.map { message ->
            if (message.id == channelId) {
                message.copy(reactions = message.reactions.mergeOwnReactions(userId, ownReactions))
            } else {
                message
            }
        }
        viewModel.persistSubscribers(stateFlowValue.value)
    }
}
