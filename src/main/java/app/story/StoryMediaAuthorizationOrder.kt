package app.story

/**
 * CacheManager.getStoryInfo builds the authorization versions first, then hashes; this takes them
 * in that order and keeps the data class's own field order.
 */
fun StoryMediaAuthorization(
    accountVersion: Long,
    channelVersion: Long,
    storyVersion: Long,
    accountHash: String,
    channelHash: String,
    storyHash: String,
): StoryMediaAuthorization =
    StoryMediaAuthorization(accountHash, channelHash, storyHash, accountVersion, channelVersion, storyVersion)
