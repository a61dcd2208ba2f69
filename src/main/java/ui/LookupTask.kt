package ui

import android.content.Context
import app.download.ChannelFileUtils
import kotlinx.coroutines.CoroutineScope

/**
 * A lookup off the main thread. Kind 0 (AppTaskContinuation case 10, beside case 21's download of the same url
 * and file name): whether the file at [url] saved as [fileName] is already downloaded (its complete cached copy
 * exists), so the row can open it instead of fetching it again.
 */
class LookupTask(
    private val kind: Int,
    private val context: Context,
    private val url: String,
    private val fileName: String,
    @Suppress("unused") private val continuation: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind != 0) throw UnsupportedOperationException("LookupTask($kind) is not joined")
        return ChannelFileUtils.getCachedFile(context, fileName, url) != null
    }
}
