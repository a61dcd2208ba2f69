package app.chat

/**
 * Equality and copy cover id, title and subtitle together.
 */
data class InvestPaymentPurpose(
    val id: String,
    val title: String,
    val subtitle: String
) {
    /** The id as createNowPaymentsDeposit gets it ("payingFor"; the deposit records keep it as payingForId). */
    val value: String get() = id
}
