/*
 * Runs one of four fetches, chosen by kind, as a two-argument suspend lambda that takes remoteUrl
 * as its input. invoke makes a fresh copy through create and runs its body once with a Unit
 * result. No branch suspends, so each returns a value or throws straight away, and the quote and
 * size branches block the running thread on network I/O.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.media

import app.util2.MathHelpers
import java.net.URL
import java.net.URLEncoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import org.json.JSONObject

// kind 0 and 1: sized image URL, 2: live quote price for the symbol, else: remote content length (cached).
class RemoteFetch(
    val remoteUrl: String,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            // Kinds 0 to 2 are copied over unchanged; any other kind becomes 3, which still takes
            // the else branch.
            0 -> RemoteFetch(remoteUrl, completion as Continuation<Any?>, 0)
            1 -> RemoteFetch(remoteUrl, completion as Continuation<Any?>, 1)
            2 -> RemoteFetch(remoteUrl, completion as Continuation<Any?>, 2)
            else -> RemoteFetch(remoteUrl, completion as Continuation<Any?>, 3)
        }
    /**
     * p1 must be a CoroutineScope and p2 a Continuation, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as RemoteFetch).invokeSuspend(Result.success(Unit))
            1 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as RemoteFetch).invokeSuspend(Result.success(Unit))
            2 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as RemoteFetch).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as RemoteFetch).invokeSuspend(Result.success(Unit))
        }
    public override fun invokeSuspend(value: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                value.getOrThrow()
                // Kind 1 differs only in asking for 1440 by 3200 instead of 512 by 512.
                return MediaUploaderHelper.imageUrlForSize(512, 512, remoteUrl)
            }
            1 -> {
                value.getOrThrow()
                return MediaUploaderHelper.imageUrlForSize(1440, 3200, remoteUrl)
            }
            2 -> {
                value.getOrThrow()
                // Here remoteUrl holds a symbol, which is encoded so that characters such as ^
                // survive in the path.
                val encodedSymbol = URLEncoder.encode(remoteUrl, "UTF-8")
                // The quote.server.url system property overrides the host, and the query asks for
                // one day at one-minute steps.
                val endpoint = MathHelpers.concatStrings(System.getProperty("quote.server.url", "https://query1.finance.yahoo.com") + "/v8/finance/chart/", encodedSymbol, "?range=1d&interval=1m")
                val connection = (URL(endpoint).openConnection()).apply {
                    setConnectTimeout(7000)
                    setReadTimeout(7000)
                    setRequestProperty("User-Agent", "ExampleApp/1.0")
                }
                val raw = connection.getInputStream().bufferedReader().use { it.readText() }
                // A missing chart or result throws JSONException, and an empty result array throws
                // IllegalStateException.
                val result = JSONObject(raw)
                    .getJSONObject("chart")
                    .getJSONArray("result")
                    .optJSONObject(0) ?: throw IllegalStateException("Live price unavailable.")
                val meta = result.optJSONObject("meta")
                val marketPrice = meta?.optDouble("regularMarketPrice", Double.NaN) ?: Double.NaN
                // A positive, finite regularMarketPrice wins; NaN, zero or a negative value falls
                // through to the close series.
                if (marketPrice.isFinite() && marketPrice > 0) return marketPrice
                val closes = result.optJSONObject("indicators")
                    ?.optJSONArray("quote")
                    ?.optJSONObject(0)
                    ?.optJSONArray("close")
                if (closes != null) {
                    // Walks back from the newest close, skipping nulls (which read as NaN) and
                    // non-positive values; for closes [101.2, null] it returns 101.2.
                    for (index in closes.length() - 1 downTo 0) {
                        val close = closes.optDouble(index, Double.NaN)
                        if (close.isFinite() && close > 0) return close
                    }
                }
                throw IllegalStateException("Live price unavailable.")
            }
            else -> {
                value.getOrThrow()
                val cachedSize = MediaCache.downloads[remoteUrl]
                if (cachedSize != null) return cachedSize
                // Any failure, such as a malformed URL or a network error, yields null instead of
                // throwing.
                return runCatching {
                    val request = Request.Builder().url(remoteUrl).head().build()
                    // Prefers the Content-Length header, then a positive body contentLength, and a
                    // non-2xx status gives null. Only sizes above zero are cached, so a length of
                    // 0 is returned but fetched again on the next call.
                    MediaCache.httpClient.newCall(request).execute().use { response ->
                        (if (response.isSuccessful) {
                            (response.header("Content-Length")?.toLongOrNull() ?: response.body?.contentLength()?.takeIf { it > 0 })
                        } else {
                            null
                        })
                    }
                }.getOrNull()?.also { size -> if (size > 0) MediaCache.downloads[remoteUrl] = size }
            }
        }
    }
}
