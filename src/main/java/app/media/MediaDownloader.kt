package app.media

import android.content.Context
import java.io.File
import okhttp3.Request

/** A chat media download's progress: the bytes read so far and the total (0 while unknown). */
class DownloadProgress {
    @Volatile var bytesRead: Long = 0L
    @Volatile var totalBytes: Long = 0L
}

/**
 * Fetches a chat message's media into the app's cache (chat_media/<chat>/<message>_<item>), once:
 * a file already there is returned as it is.
 */
object MediaDownloader {
    fun fetch(context: Context, chatId: String, messageId: String, url: String, itemId: String, progress: DownloadProgress): File {
        val file = File(context.cacheDir, "chat_media/$chatId/${messageId}_$itemId")
        if (file.isFile && file.length() > 0L) return file
        file.parentFile?.mkdirs()
        MediaCache.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
            val body = response.body ?: throw java.io.IOException("Empty body")
            progress.totalBytes = body.contentLength().coerceAtLeast(0L)
            val partial = File(file.path + ".download")
            partial.outputStream().use { out ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        progress.bytesRead += read
                    }
                }
            }
            partial.renameTo(file)
        }
        return file
    }
}
