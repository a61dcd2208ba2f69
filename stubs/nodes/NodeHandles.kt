// Stand-in: a modifier node's handle and an attachable node (isAttached, its coroutine scope) under readable names
// (app.state.ActionDispatcher kinds 8 and 10); nothing in the build makes one.
package nodes

import kotlinx.coroutines.CoroutineScope

abstract class NodeHandle

abstract class AttachableNode {
    abstract val isAttached: Boolean
    abstract fun coroutineScope(): CoroutineScope
}
