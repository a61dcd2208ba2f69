package app.chat

/**
 * Equality and copy cover id, title and subtitle together.
 */
data class InvestPaymentPurpose(
    val id: String,
    val title: String,
    val subtitle: String
)
