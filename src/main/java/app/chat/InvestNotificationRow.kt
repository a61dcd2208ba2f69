/*
 * Immutable record of one investment notification row, holding identifiers, subscriber details,
 * status text, USDT amounts, risk level and timing fields. As a data class it gets value equality
 * and copy from all constructor fields.
 */
package app.chat

data class InvestNotificationRow(
    val id: String,
    val type: String,
    val paymentId: String,
    val requestId: String,
    val subscriberUid: String,
    val username: String,
    val profileImageUrl: String,
    val status: String,
    @JvmField val title: String,
    @JvmField val message: String,
    val comment: String,
    @JvmField val amountUsdt: Double,
    val actuallyPaidUsdt: Double,
    val payAmountUsdt: Double,
    val extraPaidUsdt: Double,
    @JvmField val network: String,
    val payingForId: String,
    val payingForLabel: String,
    val riskLevelId: String,
    val riskLevelLabel: String,
    val weeklyGrowthTargetPercent: Int,
    val fromWalletId: String,
    val audience: String,
    @JvmField val createdAtMillis: Long,
    @JvmField val read: Boolean
) {
    /** The subscriber's name as the event card's profile header shows it: their username. */
    val displayName: String get() = username
}
