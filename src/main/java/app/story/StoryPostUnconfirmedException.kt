/*
 * I/O error for a story post whose outcome is unknown, wrapping the failure that caused it.
 */
package app.story

import java.io.IOException

class StoryPostUnconfirmedException(
    storyId: String,
    cause: Throwable
) : IOException(
    "This story may already be posted. Its status could not be confirmed; check your channel stories before posting it again.",
    cause
)
