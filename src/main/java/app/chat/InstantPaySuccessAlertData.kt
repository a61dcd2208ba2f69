/*
 * Carries the formatted amount and recipient name for the instant-pay success alert.
 */
package app.chat

data class InstantPaySuccessAlertData(
    @JvmField val amountText: String,
    @JvmField val recipientName: String
)
