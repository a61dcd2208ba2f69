/*
 * Pairs a currency code with its rate per USDT.
 */
package app.chat

data class WalletMarketQuote(
    val currencyCode: String,
    val ratePerUsdt: Double
)
