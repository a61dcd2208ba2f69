package app.chat

/** An item of a conversation list as a toggle hands it on: whatever value the list holds. */
typealias ConversationItem = Any
