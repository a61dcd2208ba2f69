package app.story

/**
 * The feed, the story pages and the repository's delete all pass the parsed story record under
 * this name: it is the record StoryRepository.parseStory builds from channels/{id}/stories/{id}.
 */
typealias Story = ChannelStory
