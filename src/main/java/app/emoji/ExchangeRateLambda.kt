/*
 * Runs one of six short actions chosen by kind, each as a two-argument suspend lambda whose first
 * argument becomes scope. Kinds 0 to 3 write currencyCode into a KeyValueStore setting, kind 4
 * tests a RecoveryState, and kind 5 fetches a USDT exchange rate over HTTP and returns a
 * WalletMarketQuote. invoke creates the copy and calls invokeSuspend directly, and since
 * invokeSuspend never suspends, its value is the lambda's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.emoji

import app.backup.AccountStatus
import app.backup.RecoveryState
import app.chat.WalletMarketQuote
import app.enummap.KeyValueStore
import app.enummap.put
import java.net.URL
import java.util.Currency
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ExchangeRateLambda(
    val currencyCode: String,
    completion: Continuation<*>?,
    val kind: Int
 ) : SuspendLambda(2, completion as Continuation<Any?>?),
 Function2<Any?, Any?, Any?> {
    var scope: Any? = null
    /**
     * Any kind outside 0 to 4 becomes 5, the exchange-rate fetch.
     */
    override fun create(
        scope: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> = when (kind) {
        0 -> ExchangeRateLambda(currencyCode, completion, 0).also { it.scope = scope }
        1 -> ExchangeRateLambda(currencyCode, completion, 1).also { it.scope = scope }
        2 -> ExchangeRateLambda(currencyCode, completion, 2).also { it.scope = scope }
        3 -> ExchangeRateLambda(currencyCode, completion, 3).also { it.scope = scope }
        4 -> ExchangeRateLambda(currencyCode, completion, 4).also { it.scope = scope }
        else -> ExchangeRateLambda(currencyCode, completion, 5).also { it.scope = scope }
    } as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as ExchangeRateLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                // In this case currencyCode carries the passcode hash, which is written together
                // with the enabled flag set to true.
                val passcodeRecord = scope as KeyValueStore
                passcodeRecord.put(SettingsStore.appLockPasscodeEnabledKey, true)
                passcodeRecord.put(SettingsStore.appLockPasscodeHashKey, currencyCode)
                kotlin.Unit
            }
            1 -> {
                val style = scope as KeyValueStore
                style.put(SettingsStore.homeNavBarStyleKey, currencyCode)
                kotlin.Unit
            }
            2 -> {
                val mode = scope as KeyValueStore
                mode.put(SettingsStore.THEME_MODE_KEY, currencyCode)
                kotlin.Unit
            }
            3 -> {
                val currencyRecord = scope as KeyValueStore
                currencyRecord.put(SettingsStore.walletCurrencyKey, currencyCode)
                kotlin.Unit
            }
            4 -> {
                val recoveryState = scope as RecoveryState
                // True only when the state belongs to the uid held in currencyCode and its phase
                // is neither RESTORING nor CHECKING; every other phase passes.
                recoveryState.uid == currencyCode && recoveryState.phase != AccountStatus.RESTORING && recoveryState.phase != AccountStatus.CHECKING
            }
            else -> {
                val scope = scope as CoroutineScope
                // An unknown or malformed code makes Currency.getInstance throw, and the fetch
                // falls back to USD; "eur" is uppercased to EUR before the lookup.
                val currencyCode = runCatching {
                    Currency.getInstance(currencyCode.uppercase(Locale.US)).currencyCode
                }.getOrDefault("USD")

                // SLE and STN are looked up under the legacy SLL and STD codes, divided by 1000.
                fun JSONObject.rate(key: String): Double? {
                    // A missing key, or a rate that is non-numeric, infinite, zero or negative,
                    // gives null.
                    return optString(key).toDoubleOrNull()
                        ?.takeIf { it.isFinite() && it > 0.0 }
                }

                val connection = URL("https://api.coinbase.com/v2/exchange-rates?currency=USDT")
                    .openConnection().apply {
                    // Connect and read each get their own 12-second limit.
                    connectTimeout = 12_000
                    readTimeout = 12_000
                    setRequestProperty("Accept", "application/json")
                    setRequestProperty("User-Agent", "ExampleApp/1.0")
                }
                // The whole body is read and the reader closed. A body without data.rates throws
                // JSONException, and a missing rate throws IllegalStateException through error.
                val peerPerUsdt = connection.inputStream.bufferedReader().use { it.readText() }
                    .let(::JSONObject)
                    .getJSONObject("data")
                    .getJSONObject("rates")
                    .let { rates ->
                        when (currencyCode) {
                            "SLE" -> rates.rate("SLL")?.div(1000.0)
                            "STN" -> rates.rate("STD")?.div(1000.0)
                            else -> rates.rate(currencyCode)
                        }
                    }
                    ?: error("No USDT rate for $currencyCode")
                // The quote pairs the resolved code with units of that currency per one USDT; for
                // example, a rates entry of 0.92 for EUR gives WalletMarketQuote("EUR", 0.92).
                WalletMarketQuote(currencyCode, peerPerUsdt)
            }
        }
    }
}
