package app.chat

/**
 * Whether the message at [index] opens a run of messages from one sender: the first message, or
 * one whose sender differs from the message before it. BoundsCallback takes this as the bubble's
 * tail flag when it records where a sent text lands.
 */
fun ChatMessageUtils.shouldShowHeader(index: Int, messages: List<ChatMessage>): Boolean {
    val current = messages.getOrNull(index) ?: return false
    val previous = messages.getOrNull(index - 1) ?: return true
    return previous.fromUid != current.fromUid
}
