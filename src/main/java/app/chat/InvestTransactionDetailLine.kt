package app.chat

/**
 * Immutable label and value pair, plus a copyable flag.
 */
data class InvestTransactionDetailLine(
    val label: String,
    val value: String,
    val copyable: Boolean
)
