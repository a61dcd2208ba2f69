// Stand-in: Compose ui's node traversal steps under the readable names app.sync's handwriting loop uses:
// DelegatingNode = ui's DelegatingNode, NodeTraversal.addChildren = ui's private addLayoutNodeChildren (the
// head nodes of the layout node's children, reached by reflection), pop = the stack's last node or null.
package app.traversal

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import java.lang.reflect.InvocationTargetException

typealias DelegatingNode = androidx.compose.ui.node.DelegatingNode

object NodeTraversal {
    private val addLayoutNodeChildren = Class.forName("androidx.compose.ui.node.DelegatableNodeKt")
        .getDeclaredMethod("addLayoutNodeChildren", MutableVector::class.java, Modifier.Node::class.java, Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }

    @JvmStatic fun addChildren(stack: MutableVector<Modifier.Node>, node: Modifier.Node) {
        try {
            addLayoutNodeChildren.invoke(null, stack, node, false)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    @JvmStatic fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1)
}
