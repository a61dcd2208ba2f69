package app.media

import java.io.BufferedInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import yh.j_2

class OkRequestBody(
    private val contentType: String,
    private val stream: BufferedInputStream
) : RequestBody() {

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    // The stream can be read only once, so the body must not be written again.
    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: j_2) {
        // use closes the stream, even when writing throws.
        stream.use { input ->
            val buffer = ByteArray(64 * 1024)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                // Only the bytes read are written; the last chunk may be shorter than 64 KiB.
                sink.write(buffer, 0, read)
            }
        }
    }
}
