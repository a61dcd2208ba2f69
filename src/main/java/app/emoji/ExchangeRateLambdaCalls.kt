package app.emoji

import kotlinx.coroutines.CoroutineScope

/**
 * ExchangeRateLambda in the call shape its Kotlin callers write, (currencyCode, kind) without the
 * completion the compiled class takes: the suspend block that withContext runs (kind 5 fetches the
 * USDT rate of currencyCode and returns a WalletMarketQuote).
 */
@Suppress("UNCHECKED_CAST")
fun ExchangeRateLambda(currencyCode: String, kind: Int): suspend CoroutineScope.() -> Any? =
    ExchangeRateLambda(currencyCode, null, kind) as suspend CoroutineScope.() -> Any?
