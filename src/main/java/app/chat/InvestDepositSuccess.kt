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
) {
    // The deposit result's rows (story ComposeLambda2 kind 25) name the amounts so.
    val paidAmount: Double get() = paidUsdt
    val additionalAmount: Double get() = extraPaidUsdt
    val creditedAmount: Double get() = amountUsdt
}
