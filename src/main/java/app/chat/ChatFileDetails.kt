/*
 * Value holder for a chat file's name, MIME type and byte size.
 */
package app.chat

data class ChatFileDetails(
    val displayName: String,
    val mimeType: String,
    val sizeBytes: Long
)
