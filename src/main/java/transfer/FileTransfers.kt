package transfer

import android.content.Context
import java.io.File
import java.net.URL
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

/** Downloads [url] into the app's cache as [fileName], reporting progress; the file, or null when it failed. */
object FileTransfers {
    suspend fun download(context: Context, url: String, fileName: String, listener: ProgressListener): File? =
        withContext(Dispatchers.IO) {
            runCatching {
                val target = File(context.cacheDir, fileName)
                val connection = URL(url).openConnection()
                val length = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var read = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            listener.onProgress(read, length)
                        }
                    }
                }
                target
            }.getOrNull()
        }
}
