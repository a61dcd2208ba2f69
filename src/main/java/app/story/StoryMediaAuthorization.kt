/*
 * Groups a hash and a Long version for each of an account, a channel and a story.
 */
package app.story

data class StoryMediaAuthorization(
    val accountHash: String,
    val channelHash: String,
    val storyHash: String,
    val accountVersion: Long,
    val channelVersion: Long,
    val storyVersion: Long,
)
