/*
 * Holds one investment transaction as 34 flat, non-null properties: nine Double amounts, eighteen
 * String fields, four Long millisecond values, two Int confirmation counts and one Boolean.
 */
package app.chat

/**
 * As a data class, equality, hashCode, toString and copy all cover every one of the 34 properties.
 */
data class InvestTransactionRow(
    val id: String,
    val type: String,
    val status: String,
    val amountUsdt: Double,
    val creditedAmount: Double,
    val requestedAmountUsdt: Double,
    val payAmount: Double,
    val estimatedReceiveAmount: Double,
    val networkFeeAmount: Double,
    val actuallyPaid: Double,
    val outcomeAmount: Double,
    val extraPaidAmount: Double,
    val network: String,
    val paymentId: String,
    val orderId: String,
    val requestId: String,
    val payAddress: String,
    val payoutAddress: String,
    val withdrawalAddress: String,
    val payinHash: String,
    val payoutHash: String,
    val txHash: String,
    val payingForId: String,
    val payingForLabel: String,
    val fromWalletId: String,
    val toUsername: String,
    val comment: String,
    val createdAtMillis: Long,
    val updatedAtMillis: Long,
    val autoCancelAtMillis: Long,
    val confirmationsDone: Int,
    val confirmationsRequired: Int,
    val cancelledByUser: Boolean,
    val cancelledAtMillis: Long
)
