/*
 * Streams a content URI through the app's ContentResolver into an OkHttp request body, reading 256
 * KiB at a time. After each write it reports the cumulative byte count against the declared size.
 */
package app.media

import android.content.Context
import android.net.Uri
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class UriRequestBody(
    private val context: Context,
    private val uri: Uri,
    private val mimeType: String,
    private val sizeBytes: Long,
    private val onProgress: (uploadedBytes: Long, totalBytes: Long) -> Unit
) : RequestBody() {
    /**
     * The length is the caller's sizeBytes and is not measured from the stream, so reported
     * progress follows the actual bytes read.
     */
    override fun contentLength(): Long = sizeBytes
    override fun contentType(): MediaType? = mimeType.toMediaTypeOrNull()
    override fun writeTo(sink: BufferedSink) {
        // A null stream from openInputStream becomes an IOException. Unlike ByteArrayRequestBody,
        // no progress call is made before the first read.
        context.contentResolver.openInputStream(uri)?.use { input ->
            val buffer = ByteArray(256 * 1024)
            var totalSent = 0L
            while (true) {
                val bytesRead = input.read(buffer)
                if (bytesRead == -1) break
                sink.write(buffer, 0, bytesRead)
                totalSent += bytesRead
                onProgress(totalSent, sizeBytes)
            }
        } ?: throw IOException("Cannot open file.")
    }
}
