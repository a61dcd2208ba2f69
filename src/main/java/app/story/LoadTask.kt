/*
 * Binds one Story to a StoryRepository, forwarding its storyId and channelId, or the whole story,
 * to repository calls.
 */
package app.story

class LoadTask(
    val delayMillis: StoryRepository,
    val previewImageUrl: Story
) {
    suspend fun fetchWithBearer() {
        this.delayMillis.requestWithBearer(
            storyId = previewImageUrl.storyId,
            channelId = previewImageUrl.channelId,
        )
    }

    suspend fun fetchStory() = this.delayMillis.fetchStory(previewImageUrl)
}
