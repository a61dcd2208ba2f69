package app.errors

/**
 * An error callback by kind. 20: the story feed's (ScopedTaskLambda kind 4): a failed listener ends the feed,
 * nothing more is done with the error (as StoryRepository.storyFeed passes it).
 */
class ErrorHandler(private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) = Unit
}
