/*
 * Immutable value record for one instrument: symbols, title, asset class, currency pair, contract
 * and pip sizes, default price and accent.
 */
package app.chat

import s3.w_2

data class PipInstrument(
    val symbol: String,
    val title: String,
    @JvmField val assetClass: AssetType,
    val baseCurrency: String,
    val quoteCurrency: String,
    val contractSize: Double,
    val pipSize: Double,
    val defaultPrice: String,
    val accent: w_2,
    val yahooSymbol: String,
)
