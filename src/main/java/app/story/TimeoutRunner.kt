/*
 * Mode 0 refreshes the story within a 10 s timeout and returns the Result. Other modes mark the
 * story viewed and return Unit. runCatching absorbs failures, including the timeout.
 */
package app.story

import kotlinx.coroutines.withTimeout

public class TimeoutRunner(public val repository: ChannelStoryRepository, public val story: ChannelStory, public val mode: Int) {

    public suspend fun run(): Any = when (mode) {
        0 -> runCatching {
            withTimeout(10000L) {
                repository.refreshStory(this@TimeoutRunner.story)
            }
            Unit
        }

        else -> {
            runCatching { repository.markStoryViewed(story) }
            Unit
        }
    }
}
