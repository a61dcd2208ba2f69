package app.chat

/**
 * Plain value holder. Equality and copy cover all six fields.
 */
data class InvestWithdrawalRequestRow(
    val id: String,
    val uid: String,
    val amountUsdt: Double,
    val network: String,
    val address: String,
    val createdAtMillis: Long,
) {
    /** The requester's uid, the name the withdrawal's result notice reads it under. */
    val userId: String get() = uid
}
