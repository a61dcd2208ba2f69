package app.call

/**
 * Every receiver gets the same unbound ChatMessage::id reference.
 */
internal val ChatMessage.idProperty get() = ChatMessage::id
