package app.call

import app.chat.ChatMessage

/**
 * Every receiver gets the same unbound ChatMessage::id reference.
 */
internal val ChatMessage.idProperty get() = ChatMessage::id
