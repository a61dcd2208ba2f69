package app.tasks

import app.story.CacheManager

/**
 * Runs under the story media cache's monitor when the server lists a channel's stories: the
 * versions kept for that account's and channel's stories that are no longer listed are reset, as
 * CacheManager.removeStory resets one.
 */
class KeyedTask(
    private val accountHash: String,
    private val channelHash: String,
    private val storyHashes: Set<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        for (key in CacheManager.storyTimes.keys) {
            if (key.first == accountHash && key.second == channelHash && key.third !in storyHashes) CacheManager.storyTimes[key] = 0L
        }
    }
}
