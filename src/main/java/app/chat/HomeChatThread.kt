package app.chat

/**
 * Every field except chatId and userUid has a default, so a thread can be built from partial data.
 */
data class HomeChatThread(
    val chatId: String,
    val userUid: String,
    val updatedAt: Long = 0L,
    val lastMessage: String = "",
    val lastMessageFromUid: String? = null,
    val lastMessageToUid: String? = null,
    val displayName: String = "",
    val username: String = "",
    val profileImageUrl: String? = null,
    val unreadCount: Int = 0,
    val decryptedPreview: String = "",
    val online: Boolean = false,
    val lastSeenAt: Long = 0L
)
