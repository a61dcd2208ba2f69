/*
 * Runs as a coroutine body that fills target either once or on a repeating timer. Mode 0 stores
 * the contact list a single time. Mode 1 loops forever, turning source's string into a RateQuote
 * on the IO dispatcher and merging it into target's map.
 */
package app.chat

import app.emoji.ContactRepository
import app.emoji.ExchangeRateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.state2.c1_2

internal class ListPollingCoroutine private constructor(
    private val mode: Int,
    private val source: c1_2<Any?>?,
    private val target: c1_2<Any?>
) : suspend (CoroutineScope) -> Unit {

    // Loads the list once into target
    constructor(
        target: c1_2<Any?>
    ) : this(
        mode = 0,
        source = null,
        target = target
    )

    // Polls every five minutes and adds each result to target's map
    constructor(
        source: c1_2<Any?>,
        target: c1_2<Any?>
    ) : this(
        mode = 1,
        source = source,
        target = target
    )

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            // Any failure from fetchContacts stores an empty list instead of propagating.
            target.value = runCatching { ContactRepository.fetchContacts() }.getOrDefault(emptyList())
            return
        }
        while (true) {
            runCatching {
                AppActions.pendingMap
                // source is non-null here because only the two-argument constructor sets mode 1.
                val value = source!!.value as String
                withContext(Dispatchers.IO, ExchangeRateLambda(value, 5)) as RateQuote
            }.onSuccess { quote ->
                AppActions.pendingMap
                @Suppress("UNCHECKED_CAST")
                target.value = (target.value as Map<Any?, Any?>) + (quote.currencyCode to quote)
            }
            // 300000 ms is five minutes, and a failed cycle still waits here before retrying.
            delay(300000)
        }
    }
}
