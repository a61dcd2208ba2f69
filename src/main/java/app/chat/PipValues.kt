package app.chat

import java.util.Locale

/*
 * The pip calculator's conversions (LivePriceLoader's calls): the USD value of one unit of an
 * instrument's quote currency, a USD amount as text, and the unit a pip value is given per.
 */

/**
 * USD per one unit of [instrument]'s quote currency at the [live] price: 1 when the quote is USD
 * (EURUSD, XAUUSD, US indices), else the inverse of the live price (USDJPY: one yen is 1/live USD).
 */
fun PaymentUtils.conversionRate(instrument: PipInstrument, live: Double): Double =
    if (instrument.quoteCurrency == "USD") 1.0 else 1.0 / live

/** A USD amount with two decimals and grouping: 1234.5 gives "$1,234.50". */
fun PaymentUtils.formatMoney(usd: Double): String = String.format(Locale.US, "$%,.2f", usd)

/** What one pip value is counted per: a standard lot of a currency pair, a contract otherwise. */
fun PaymentUtils.unitLabel(instrument: PipInstrument): String =
    if (instrument.assetClass == AssetType.Forex) "lot" else "contract"

/** The quote fetch (RemoteFetch kind 2) by a name that app.media's RemoteFetch function does not shadow. */
internal typealias RemoteFetchTask = app.media.RemoteFetch
