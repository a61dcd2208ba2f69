/*
 * Bundles a direct message's text with the fields of the message it replies to.
 */
package app.chat

internal data class DirectEncryptedContent(
    val text: String,
    val replyToMessageId: String?,
    val replyToSenderUid: String?,
    val replyToText: String,
    val replyToImageUrl: String?
)
