package app.chat

/**
 * Immutable snapshot of one deposit payment; copy() with changed fields gives an updated snapshot
 * instead of mutating this one.
 */
data class InvestDepositPayment(
    val paymentId: String,
    val payAddress: String,
    val payAmount: Double,
    val payCurrency: String,
    val estimatedReceiveAmount: Double,
    val networkFeeAmount: Double,
    val actuallyPaid: Double,
    val outcomeAmount: Double,
    val extraPaidAmount: Double,
    val paymentStatus: String,
    val network: String,
    val expiresAtMillis: Long,
    val autoCancelAtMillis: Long,
    val payingForId: String,
    val payingForLabel: String,
    val riskLevelId: String,
    val riskLevelLabel: String,
    val weeklyGrowthTargetPercent: Int,
    val creditedAmount: Double
) {
    /** The amount to pay, as the payment card (story ComposeLambda2 kind 27) reads it. */
    val amount: Double get() = payAmount

    /** The payment's status, as the deposit's cancel (BranchTask case 4) reads it. */
    val status: String get() = paymentStatus
}

/** The deposit payment under the name the wallet's deposit actions (BranchTask case 4) give it. */
typealias PaymentRecord = InvestDepositPayment
