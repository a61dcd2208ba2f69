package app.media

/**
 * copy() keeps the original requestId unless a new one is passed.
 */
data class OpenChatRequest(
    val threadId: String,
    val isAdmin: Boolean,
    val messageId: String?,
    // Set per instance so that otherwise equal requests still differ.
    val requestId: Long = System.nanoTime()
)
