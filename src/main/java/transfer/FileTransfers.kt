package transfer

import android.content.Context
import app.download.ChannelDownloads
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Reports a download's bytes read and its total length into two Long states, on [scope]. */
class ProgressListener(private val scope: CoroutineScope, private val done: x2.j1_2, private val total: x2.j1_2) {
    fun onProgress(read: Long, length: Long) {
        scope.launch {
            done.h(read)
            total.h(length)
        }
    }
}

/**
 * Downloads [url] into the app's cache as [fileName], reporting progress; the file, or null when it failed. The bytes
 * are fetched by the channel downloads' own fetch (the same copy loop and failure rules).
 */
object FileTransfers {
    suspend fun download(context: Context, url: String, fileName: String, listener: ProgressListener): File? =
        withContext(Dispatchers.IO) {
            runCatching { ChannelDownloads.fetch(context, url, fileName, onBytes = listener::onProgress) }.getOrNull()
        }
}
