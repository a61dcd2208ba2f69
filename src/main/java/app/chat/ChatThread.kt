package app.chat

/**
 * A user's chat thread in the admin's chat list (chats/{id}, as UserDataCallback reads it): id, the
 * user's uid, the last message time (epoch millis) and text ("No messages yet" when blank), the user's
 * display name and the admin's unread count. Rows read the name as title and the uid as ownerId. Java
 * readers read the fields directly.
 */
data class ChatThread(
    @JvmField val id: String,
    @JvmField val userUid: String,
    @JvmField val lastMessageTimestamp: Long,
    @JvmField val lastMessage: String,
    @JvmField val displayName: String,
    @JvmField val unreadForAdmin: Int,
) {
    /** The row title: the user's display name (blank falls back to the owner's cached name). */
    val title: String get() = displayName

    /** The user the thread belongs to. */
    val ownerId: String get() = userUid
}

/**
 * The same thread under the name UserDataCallback and ScaffoldContent2 give it (ScaffoldContent2 hands
 * it to ChatPreviewText/DeferredAction, which read it as a ChatThread).
 */
typealias ChatInfo = ChatThread
