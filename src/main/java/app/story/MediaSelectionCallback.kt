package app.story

import android.net.Uri
import bare.c1_2

/**
 * Applies picked media to the channel this holder was created for. Results arriving after the user
 * has moved to another channel or media mode are dropped. Its name carries a number: PostingChannelsHolder
 * (PostingChannelsHolder.kt) is the story feed's posting channels.
 */
class PostingChannelsHolder2(
    val channelId: String,
    val expectedIsMedia: Boolean,
    val stories: PostingChannelsHolder,
    val selectedChannel: c1_2,
    val activeChannelId: c1_2,
    val isMedia: c1_2,
    val mediaUri: c1_2,
    val mediaUris: c1_2,
) : Function1<Any?, Unit> {
    override fun invoke(items: Any?) {
        val list = items as List<*>
        // An empty pick changes nothing.
        if (list.isNotEmpty()) {
            val selectedId = (selectedChannel.value as StoryChannel?)?.id
            if (selectedId == channelId) {
                if (activeChannelId.value as String? == channelId &&
                    (isMedia.value as Boolean) == expectedIsMedia
                ) {
                    val channels = stories.ownChannelsFlow.value as List<*>
                    // Apply the selection only while the channel is still listed
                    if (channels.any { (it as StoryChannel).id == channelId }) {
                        // Duplicates are removed first. For example, [a, b, a, c] gives mediaUri a
                        // and mediaUris [b, c].
                        val distinctList = list.distinct()
                        mediaUri.value = distinctList.first() as Uri
                        mediaUris.value = distinctList.drop(1)
                        // Clearing the active id makes a repeated delivery fail the check above.
                        activeChannelId.value = null
                    }
                }
            }
        }
    }
}
