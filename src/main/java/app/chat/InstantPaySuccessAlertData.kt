package app.chat

/**
 * Carries the preformatted amount text and the recipient name for the success alert.
 */
data class InstantPaySuccessAlertData(
    val amountText: String,
    val recipientName: String
)
