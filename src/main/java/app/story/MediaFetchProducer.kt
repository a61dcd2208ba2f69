/*
 * Resolves a batch of pending story views concurrently and publishes one deduplicated result to a
 * producer channel. It publishes only when the request is still the latest one and the current
 * user still matches the owner.
 */
package app.story

import app.bringintoview.TaskCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlin.jvm.internal.Ref

internal class MediaFetchProducer(
    private val pendingItems: ArrayList<ChannelStoryView>,
    private val requestToken: Long,
    private val latestToken: Ref.LongRef,
    private val owner: ChannelStoryRepository,
    private val producer: ProducerScope<Any?>
) {
    suspend fun produce(scope: CoroutineScope) {
        // One async per item runs in the caller's scope; awaitAll keeps input order and throws on
        // the first failure, so nothing is sent then.
        val resolved = pendingItems.map { scope.async(block = TaskCoroutine(owner, it, null, 2)) }.awaitAll()
        // Only publish if no newer request started and the signed-in user is still the owner.
        if (requestToken == latestToken.element && owner.auth.currentUser?.uid == owner.uid) {
            // trySend does not suspend; if the channel cannot accept the value, it is dropped.
            producer.trySend(uniqueViewers(resolved))
        }
    }
}
