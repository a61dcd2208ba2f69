package app.feed

import app.story.ChannelStoryGroup
import app.story.ListStateUpdater
import app.story.PostingChannelsHolder
import app.story.StoryChannel
import app.story.StoryFeedProducer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/** The story feed's repository (ScopedTaskLambda kind 4 reads the feed from it). */
typealias ChannelRepository = app.story.StoryRepository

/**
 * What ScopedTaskLambda kind 4 fills from the story feed: the holder of the channels the account can post to, and
 * the feed's channels with their stories as they come.
 */
interface ChannelPostingState {
    val postingChannels: PostingChannelsHolder?
    fun onFeed(groups: List<ChannelStoryGroup>)
}

/** The feed's callback for the channels the account can post to (kind 1): they go to the state's holder. */
fun PostingChannelsCallback(state: ChannelPostingState, kind: Int): ListStateUpdater = ListStateUpdater(state.postingChannels)

/** The story feed's producer (StoryFeedProducer.produceStoryFeed) over [channels], as a callbackFlow block. */
class ChannelPostingProducer(
    private val repository: ChannelRepository,
    private val onPostingChannels: ListStateUpdater,
    private val channels: List<*>,
    private val onError: (Throwable?) -> Unit,
    completion: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: ProducerScope<Any?>) = with(StoryFeedProducer) {
        (scope as ProducerScope<List<ChannelStoryGroup>>).produceStoryFeed(repository, onPostingChannels, channels as List<StoryChannel>, onError)
    }
}

/** The feed's collector (kind 0): each list of channels with their stories goes to the state. */
class PostingCollector(private val state: ChannelPostingState, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = state.onFeed(value as List<ChannelStoryGroup>)
}
