package sync

import android.content.Context
import app.emoji.Post
import kotlinx.coroutines.CoroutineScope

/**
 * Retries the failed uploads [posts] of user [userId] (AppTaskContinuation case 24). A channel post's upload goes
 * through its ChannelViewModel (retryUpload: the media store and the post document of the view model's channel),
 * which this task is not given, and no file of the first commit shows another way, so it is not joined.
 */
class UploadRetryTask(
    @Suppress("unused") private val context: Context,
    @Suppress("unused") private val posts: List<Post>,
    @Suppress("unused") private val userId: String,
    @Suppress("unused") private val continuation: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        throw UnsupportedOperationException("UploadRetryTask is not joined")
}
