// Stand-in: the suspend block app.state.ActionDispatcher kind 10 launches on a node's scope: kind 11 hands the event
// to the node (nodeimpl.ScopedNode.deliver). Built with a completion slot (unused: the block gets its continuation
// when it is started).
package tasks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("UNUSED_PARAMETER")
class NodeTask(
    private val node: Any?,
    private val event: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        require(kind == 11) { "NodeTask kind $kind" }
        (node as nodeimpl.ScopedNode).deliver(event as events.NodeEvent)
    }
}
