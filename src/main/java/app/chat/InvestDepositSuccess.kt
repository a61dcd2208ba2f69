package app.chat

/**
 * Deposit result; every amount field is in USDT.
 */
data class InvestDepositSuccess(
    val paymentId: String,
    val amountUsdt: Double,
    val network: String,
    val paidUsdt: Double,
    val extraPaidUsdt: Double
)
