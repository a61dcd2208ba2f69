/*
 * Restores a post's reactions after a failed write. It drops the thread cache entry for channelId,
 * then merges userId's reactions from the previous copy into the matching post in posts state and
 * persists the posts.
 */
package app.channel3

import app.emoji.Post
import com.google.android.gms.tasks.OnFailureListener

class RollbackListener(
    private val viewModel: ChannelViewModel,
    private val channelId: String,
    private val expectedTimestamp: Long,
    private val previousMessage: Post?,
    private val userId: String,
    private val kind: Int
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        val cachedMessage = viewModel.threadCache[channelId]
        // An entry with another operationId belongs to a later operation and stays in place.
        if (cachedMessage != null && cachedMessage.operationId == expectedTimestamp) {
            viewModel.threadCache.remove(channelId)
        }
        // With no previous post there is nothing to restore, so the posts state and the persisted
        // data stay untouched.
        val previousMessage = previousMessage ?: return
        val stateFlowValue = viewModel.postsState
        stateFlowValue.value = stateFlowValue.value.map { message ->
            if (message.id == channelId) {
                message.copy(
                    reactions = message.reactions.mergeOwnReactions(
                        userId,
                        previousMessage.reactions.filterTo(mutableListOf()) {
                            it.byUid == userId
                        }
                    )
                )
            } else {
                message
            }
        }
        viewModel.persistSubscribers(viewModel.postsState.value)
    }
}
