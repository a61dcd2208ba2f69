package app.chat

/** An entry of a chat's list: its [key] and the id of the account that owns it (PageLoadCoroutine reads both). */
data class ChatEntry(val key: String?, val ownerId: String?)
