// Stand-in: Compose UI layout internals under readable names, declared with only the members app.state.ActionDispatcher
// uses (nothing in the build makes one): RulerScope (the insets rulers' placement scope, kind 13: its node's
// coordinates and owning element, the cached root position and size, provide(ruler, value)), LayoutElement (kind 9:
// takes the density), OwnedScope (a registry's slot, kind 19), ContentScope2 (a scope an action fills and then
// finishes, kind 23: another class than layout.ContentScope), and the traversal of drag-and-drop nodes (kind 22):
// TraversalAction = TraversableNode's TraverseDescendantsAction, NodeTraversal.visitDescendants.
package layout

typealias TraversalAction = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

abstract class RulerScope {
    abstract var hasRulers: Boolean
    abstract var rootPosition: Long
    abstract var rootSize: Long
    abstract val node: Node

    abstract fun provide(ruler: Any?, value: Int)

    abstract class Node {
        abstract fun coordinates(): Coordinates
        abstract fun owningElement(): Element
    }

    abstract class Coordinates {
        abstract fun localToRoot(position: Long): Long
        abstract fun size(): Long
    }

    abstract class Element {
        abstract val rulerTracker: Tracker
    }

    fun interface Tracker {
        fun invalidate()
    }
}

abstract class LayoutElement {
    abstract fun setDisplayDensity(density: units.DisplayDensity)
}

abstract class OwnedScope

abstract class ContentScope2 {
    abstract fun finish()
}

object NodeTraversal {
    /** Visits [node]'s descendants with [visitor] (each answers a TraversalAction) until one cancels. */
    @JvmStatic
    fun visitDescendants(node: transfer.TransferNode, visitor: (Any?) -> Any?) {
        for (child in node.children) {
            when (visitor(child)) {
                TraversalAction.ContinueTraversal -> visitDescendants(child, visitor)
                TraversalAction.CancelTraversal -> return
                else -> Unit
            }
        }
    }
}
