// Stand-in: coroutine work internals under the readable names package app.work uses: WorkScope and WorkerScope
// are the CoroutineScope the work runs in; BatchRunner.runAll launches each block of a batch in it; Pending is a
// value waiting to be handed to its block; Worker.process runs a worker in its scope; ChannelWorker is
// DataStore's SimpleActor as its consumer reads it (the count of messages left, the actor's scope, the consumer
// and the message queue).
package app.work

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

typealias WorkScope = CoroutineScope
typealias WorkerScope = CoroutineScope

object BatchRunner {
    /** Launches every block of [blocks] (each a suspend block on the scope) as a child of [scope]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun runAll(blocks: List<*>, scope: WorkScope) {
        for (block in blocks) scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }
}

interface Pending {
    val value: Any?
}

interface Worker {
    suspend fun process(scope: WorkerScope)

    companion object {
        @JvmStatic suspend fun process(worker: Worker, scope: WorkerScope) = worker.process(scope)
    }
}

interface ChannelWorker {
    /** The messages still to consume; its value is an AtomicInteger. */
    val pendingCount: androidx.compose.runtime.State<AtomicInteger>
    val scope: CoroutineScope
    val handler: suspend (Any?) -> Any?
    val channel: Channel<Any?>

    /** scope, channel and pendingCount under the minified names DataStore's updateData reads (ScopedTaskLambda kind 14). */
    val a: CoroutineScope get() = scope
    val c: Channel<Any?> get() = channel
    val d: androidx.compose.runtime.State<AtomicInteger> get() = pendingCount
}
