package media

import android.content.Context
import app.download.ChannelFileUtils
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Opens a downloaded file in another app (AppTaskContinuation kind 21 runs it on the main thread once the
 * download is done): [file] the local copy, [fileName] the name it was fetched under and [title] the name
 * it was shared with; the type comes from the title's extension, else the fetched name's (ChannelFileUtils.openFile).
 */
class OpenFileTask(
    private val context: Context,
    private val file: File,
    private val fileName: String,
    private val title: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChannelFileUtils.openFile(context, file, fileName, title)
    }
}
