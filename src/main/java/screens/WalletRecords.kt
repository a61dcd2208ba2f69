package screens

/** A deposit request of the wallet: its payment id, and the key its pending entry is kept under. */
data class DepositRequest(val id: String, val pendingKey: String)

/** One payment in the wallet's transaction lists. */
data class WalletTransaction(
    val id: String,
    val status: String,
    /** Whether the amount shown is the real value, rounded. */
    val realValueRounded: Boolean,
    val updatedAt: Long,
)
