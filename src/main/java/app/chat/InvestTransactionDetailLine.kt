/*
 * One label and value row, with a flag marking it as copyable.
 */
package app.chat

data class InvestTransactionDetailLine(
    @JvmField val label: String,
    val value: String,
    val copyable: Boolean
)
