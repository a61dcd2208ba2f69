/*
 * Holds an emoji reaction, the uid that added it, and when it was added.
 */
package app.chat

data class ChatReaction(
    val emoji: String,
    val byUid: String,
    val createdAt: Long
) {
}
