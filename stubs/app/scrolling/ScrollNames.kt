// Stand-in: foundation's MutatePriority under the readable name app.scrolling.ScrollPriority, and the block that
// MutatorMutex.mutateWith runs in its coroutine scope (app.scrolling.PriorityScrollTask: the block on its
// receiver, at its priority, under the mutex).
package app.scrolling

import androidx.compose.foundation.MutatorMutex
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

typealias ScrollPriority = androidx.compose.foundation.MutatePriority

class PriorityScrollTask(
    private val priority: ScrollPriority,
    private val mutex: MutatorMutex,
    private val block: suspend (Any?) -> Any?,
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        mutex.mutateWith(target, priority) { block(this) }
}
