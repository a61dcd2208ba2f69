/*
 * Serves an in-memory byte array as an OkHttp request body. It writes the array in chunks of at
 * most 64 KiB and reports the sent and total byte counts once before the first chunk and again
 * after each chunk.
 */
package app.media

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ByteArrayRequestBody(
    private val bytes: ByteArray,
    private val mimeType: String,
    private val onProgress: (sentBytes: Long, totalBytes: Long) -> Unit
) : RequestBody() {
    override fun contentLength(): Long = bytes.size.toLong()
    override fun contentType(): MediaType? = mimeType.toMediaTypeOrNull()
    override fun writeTo(sink: BufferedSink) {
        var sent = 0
        onProgress(sent.toLong(), bytes.size.toLong())
        while (sent < bytes.size) {
            // For 150,000 bytes the chunks are 65,536, 65,536 and 18,928, giving four progress
            // calls that start at zero. An empty array gets a single (0, 0) call.
            val count = minOf(64 * 1024, bytes.size - sent)
            sink.write(bytes, sent, count)
            sent += count
            onProgress(sent.toLong(), bytes.size.toLong())
        }
    }
}
