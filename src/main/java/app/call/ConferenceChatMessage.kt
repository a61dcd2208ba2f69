/*
 * One chat message: id, sender uid and name, text, creation millis.
 */
package app.call

data class ConferenceChatMessage(val id: String, val senderUid: String, val senderName: String, val text: String, val createdAtMillis: Long)
