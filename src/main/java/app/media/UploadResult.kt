/*
 * Holds the details of one uploaded file, including its URL, key and expiry time.
 */
package app.media

data class UploadResult(
    val url: String,
    val fileName: String,
    val mimeType: String,
    val sizeBytes: Long,
    val key: String,
    val expiresAtMillis: Long,
)
