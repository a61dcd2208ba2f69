@file:JvmName("ExchangeRateLoaderTask")

package app.prefs

import kotlinx.coroutines.CoroutineScope

/**
 * ExchangeRateLoader in the form its callers hand to withContext: R8 built the loader as a suspend
 * lambda taking (arity, kind), so PollingTask writes ExchangeRateLoader(2, 7) for the USDT change and
 * ExchangeRateLoader(2, 6) for the currency codes. [arity] is the lambda's (scope and continuation);
 * the work is the first commit's ExchangeRateLoader(kind).invoke(), run on the caller's dispatcher.
 */
fun ExchangeRateLoader(arity: Int, switchingField: Int): suspend (CoroutineScope) -> Any {
    val loader = ExchangeRateLoader(switchingField)
    return { loader.invoke() }
}
