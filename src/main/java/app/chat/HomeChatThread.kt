package app.chat

/**
 * Every field except chatId and userUid has a default, so a thread can be built from partial data.
 */
data class HomeChatThread(
    val chatId: String,
    val userUid: String,
    @JvmField val updatedAt: Long = 0L,
    val lastMessage: String = "",
    val lastMessageFromUid: String? = null,
    val lastMessageToUid: String? = null,
    val displayName: String = "",
    val username: String = "",
    val profileImageUrl: String? = null,
    @JvmField val unreadCount: Int = 0,
    val decryptedPreview: String = "",
    @JvmField val online: Boolean = false,
    @JvmField val lastSeenAt: Long = 0L
) : DatedItem {
    /** Its date in the lists ordered newest first (KeyComparator kind 17): the last update. */
    override val date: Long get() = updatedAt
}
