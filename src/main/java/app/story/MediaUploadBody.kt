/*
 * Streams a content Uri into an OkHttp request body and reports bytes sent as it goes. Length and
 * media type come from the metadata, so writeTo must deliver exactly metadata.sizeBytes bytes. It
 * throws IOException if the Uri cannot be opened, if the stream yields more than that or more than
 * 100 MiB (104857600 bytes), or if it ends short.
 */
package app.story

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import app.story.UploadProgress as CompleteListener
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

class MediaUploadBody(
    private val context: Context,
    private val uri: Uri,
    private val metadata: StoryMediaMetadata,
    private val onProgress: CompleteListener
) : RequestBody() {
    override fun contentLength(): Long {
        return metadata.sizeBytes
    }

    override fun contentType(): MediaType? {
        return metadata.mimeType.toMediaType()
    }

    override fun writeTo(sink: BufferedSink) {
        val input = context.getContentResolver().openInputStream(uri)
            ?: throw IOException("The selected media could not be opened.")
        input.use { stream ->
            val buffer = ByteArray(64 * 1024)
            var totalBytes = 0L
            // Starting at 0 means the first chunk passes the 50 ms check unless elapsedRealtime
            // itself is under 50.
            var lastNotifiedAtMillis = 0L
            while (true) {
                val read = stream.read(buffer)
                if (read < 0) {
                    break
                }
                totalBytes += read
                val expectedBytes = metadata.sizeBytes
                val sizeBytes = metadata.sizeBytes
                // Checked before writing, so the chunk that crosses a limit never reaches the
                // sink.
                if (totalBytes > expectedBytes || totalBytes > 104857600L) {
                    throw IOException("The selected file changed during upload.")
                }
                sink.write(buffer, 0, read)
                val nowMillis = SystemClock.elapsedRealtime()
                // Throttles callbacks to one per 50 ms, but the chunk that brings the total to
                // sizeBytes always reports, so the listener sees the full count; for a 10-byte
                // file read in one chunk, it gets (10, 10).
                if (nowMillis - lastNotifiedAtMillis < 50L && totalBytes != sizeBytes) {
                    continue
                }
                onProgress.invoke(totalBytes, sizeBytes)
                lastNotifiedAtMillis = nowMillis
            }
            // An early end of stream leaves the loop normally and is caught here.
            if (totalBytes != metadata.sizeBytes) {
                throw IOException("The selected file was not read completely.")
            }
        }
    }
}
