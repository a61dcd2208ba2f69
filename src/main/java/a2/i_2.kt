package a2

import app.story.StoryRepository
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend task of two captured values. Kind 6 (AppTaskContinuation case 0, under its 10 s timeout): deletes the
 * media of story [second] of channel [first] from the media server through [repository]. Kind 7 (case 3) builds
 * the preview of a PreviewSettings; no file of the first commit shows what that preview holds, so it is not
 * joined. Kind 18 is foundation's magnifier animation (d2.LambdaDispatcher, not in the build).
 */
class i_2(
    private val repository: Any?,
    private val first: Any?,
    private val second: Any?,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    constructor(settings: Any?, context: Any?, continuation: Any?, kind: Int) : this(null, settings, context, continuation, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        6 -> (repository as StoryRepository).deleteStoryMedia(first as String, second as String)
        else -> throw UnsupportedOperationException("a2.i_2($kind) is not joined")
    }
}
