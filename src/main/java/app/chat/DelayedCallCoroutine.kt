/*
 * Asks the registry to bring content into view with a null target twice, at about 120 ms and 340
 * ms.
 */
package app.chat

import app.bringintoview.BringIntoViewRegistry
import kotlinx.coroutines.delay

class DelayedCallCoroutine(
    private val client:BringIntoViewRegistry,
    // Both kinds run the same sequence.
    private val kind:Int
) {
    suspend fun run() {
        delay(120)
        client.bringIntoView(null)
        delay(220)
        client.bringIntoView(null)
    }
}
