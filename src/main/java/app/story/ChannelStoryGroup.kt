package app.story

/**
 * One channel with its stories; seenIds is a set, so duplicate ids collapse.
 */
data class ChannelStoryGroup(
    val channel: StoryChannel,
    val stories: List<Story>,
    val seenIds: Set<String>
)
