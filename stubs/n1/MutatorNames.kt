// Stand-in: foundation's MutatorMutex pieces under the minified names app.bringintoview.ScopedTaskLambda kind 20
// reads: n1.l1_2 = MutatePriority; n1.p1_2 = the coroutineScope body of a scrollable state's scroll (mutex.mutateWith
// (receiver, priority, block)), which hands on to the real MutatorMutex.
package n1

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

typealias l1_2 = MutatePriority

class p1_2(
    private val priority: MutatePriority,
    private val mutex: MutatorMutex,
    private val block: suspend (Any?) -> Any?,
    private val receiver: Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = mutex.mutateWith(receiver, priority) { block(this) }
}
