package app.diskcache

import app.chat.ActionQueue
import kotlinx.coroutines.CoroutineScope

/** The end of a send, whatever its outcome: the send queue goes on with its next message. */
class CleanupCoroutine(private val queue: ActionQueue) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.drain()
    }
}
