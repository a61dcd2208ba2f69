package app.call

import app.chat.ChatMessage

/**
 * Every receiver gets the same unbound ChatMessage::id reference.
 */
internal val ChatMessage.idProperty get() = ChatMessage::id

/** The in-call chat list's item key (LazyListBuilder kind 1): a message's id. */
object IdPropertyRef {
    @JvmField
    val idProperty: kotlin.reflect.KProperty1<ConferenceMessage, String> = ConferenceMessage::id
}
