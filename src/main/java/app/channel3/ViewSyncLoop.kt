package app.channel3

import app.emoji.Post
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import kotlin.math.roundToLong
import kotlin.random.Random

class ViewSyncLoop(
    private val store: ChannelViewModel,
    private val entry: Post,
    private val targetViews: Long
) {
    suspend fun run() {
        val id = entry.id
        var reached = false
        try {
            delay(Random.nextLong(7_000L, 16_000L))
            val deadlineMs = System.currentTimeMillis() + Random.nextLong(35 * 60_000L, 105 * 60_000L)
            while (store.activeFlow.value) {
                val snap = store.channelCollection().document(id).get().await()
                store.logReads(1)
                
                if (!snap.exists()) break
                
                val viewsValue = snap.getLong("views") ?: 0L
                val displayValue = snap.getLong("displayViews") ?: viewsValue
                val current = maxOf(displayValue, viewsValue)
                if (current >= targetViews) {
                    reached = true
                    break
                }
                
                val remaining = targetViews - current
                val now = System.currentTimeMillis()
                val remainingMs = maxOf(deadlineMs - now, 0L)
                val intervalMs = 29_000L
                val remainingWrites = maxOf(remainingMs / intervalMs, 1L)
                val average = maxOf((remaining + remainingWrites - 1L) / remainingWrites, 1L)
                
                val delta = if (remainingMs <= 42_000L) {
                    remaining
                } else {
                    (average * Random.nextDouble(0.82, 1.35))
                        .roundToLong()
                        .coerceIn(1L, remaining)
                }
                
                val next = maxOf(minOf(current + delta, targetViews), viewsValue)
                store.channelCollection().document(id).set(mapOf("displayViews" to next), app.firestore.SetOptions.merge()).await()
                store.logWrites(1)
                
                // Mirror the new display count into the local post list.
                while (true) {
                    val old = store.postsState.value
                    val mapped = old.map { post ->
                        if (post.id == entry.id) post.copy(displayViews = next) else post
                    }
                    if (store.postsState.compareAndSet(old, mapped)) break
                }
                
                if (next >= targetViews) {
                    reached = true
                    break
                }
                delay(Random.nextLong(16_000L, 42_000L))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure ends the sync quietly.
        } finally {
            if (reached && store.activeFlow.value) {
                store.activeViewSyncIds.add(id)
            }
            store.viewSyncJobs.remove(id)
        }
    }
}
