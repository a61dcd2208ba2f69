/*
 * Carries one HomeChatThread together with a Long token, and equality compares both fields.
 */
package app.chat

data class HomeArchiveUndoEvent(
    val thread: HomeChatThread,
    val token: Long
)
