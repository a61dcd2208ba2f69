/*
 * Groups account, chat and peer ids with preview text, sender, recipient and creation time.
 */
package app.chat

data class ChatListPreviewUpdate(
    val accountUid: String,
    val chatId: String,
    val peerUid: String,
    val preview: String,
    val fromUid: String,
    val toUid: String,
    val createdAt: Long
)
