/*
 * Groups one channel with its story list and a set of seen ids.
 */
package app.story

data class ChannelStoryGroup(
    @JvmField val channel: StoryChannel,
    @JvmField val stories: List<Story>,
    val seenIds: Set<String>
)
