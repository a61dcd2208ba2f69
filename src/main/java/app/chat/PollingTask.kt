/*
 * Keeps one state holder filled from an `ExchangeRateLoader` run on the IO dispatcher. `kind` 0
 * stores a number and reloads it periodically until the coroutine is cancelled. Any other `kind`
 * stores a set and stops once it holds a non-empty one.
 */
package app.chat

import app.prefs.ExchangeRateLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PollingTask(
    private val state: x2.c1_2<Any?>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Reloads the value every five minutes; failed loads keep the previous value.
            0 -> while (true) {
                val loader = ExchangeRateLoader(2, 7)
                // `runCatching` also covers a result that is not a `Number`, so such a result
                // leaves the state unchanged just like a failed load.
                val result = runCatching { (withContext(Dispatchers.IO, loader) as Number).toDouble() }
                result.onSuccess { state.value = it }
                delay(300_000L)
            }
            // Retries every 30 seconds until a non-empty set has been loaded.
            else -> while (true) {
                // The state must already hold a `Set`; if it is non-empty on entry, the task
                // returns without loading.
                val pending = state.value as Set<*>
                if (pending.isEmpty()) {
                    val loader2 = ExchangeRateLoader(2, 6)
                    val result2 = runCatching { withContext(Dispatchers.IO, loader2) as Set<*> }
                    result2.onSuccess { state.value = it }
                    // Re-reads the state after the attempt, so a failed load and a successful
                    // empty load both lead to another attempt 30 seconds later.
                    val pending3 = state.value as Set<*>
                    if (pending3.isEmpty()) {
                        delay(30_000L)
                    } else return
                } else return
            }
        }
    }
}
