package app.chat

/**
 * A chat thread as its list rows and actions read it: id (selection, keys), title (falls back to the
 * owner's display name when blank), ownerId (the user the thread belongs to) and the last message
 * preview ("No messages yet" when blank). Fields are Java fields because Java rows read them directly.
 */
data class ChatThread(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val ownerId: String,
    @JvmField val lastMessage: String,
)
