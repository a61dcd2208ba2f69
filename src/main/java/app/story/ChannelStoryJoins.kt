package app.story

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The story's own id, under the name the viewer and list code read. */
val ChannelStory.storyId: String get() = id

/**
 * TimeoutRunner in the launch form its callers use (repository, story, completion, mode): the
 * completion is the compiled lambda's and is not needed here.
 */
@Suppress("UNUSED_PARAMETER")
fun TimeoutRunner(
    repository: ChannelStoryRepository,
    story: ChannelStory,
    completion: Continuation<*>?,
    mode: Int,
): suspend CoroutineScope.() -> Unit = { TimeoutRunner(repository, story, mode).run() }
