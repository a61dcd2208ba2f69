package app.chat

/** A withdrawal request as the admin's request list and its actions (copy, reject) name it. */
typealias WithdrawalRequest = InvestWithdrawalRequestRow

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

    /** The amount asked for in USDT, as the request's copy action reads it. */
    val amount: Double get() = amountUsdt

    /** The request's document id, the name the admin's approval reads it under. */
    val rowId: String get() = id

    /** The request's state as its summary card (story ComposeLambda2 kind 26) shows it: listed requests are pending. */
    val status: String get() = "pending"

    /** The card's second line: the network and the address paid to. */
    val details: String get() = "$network · $address"
}
