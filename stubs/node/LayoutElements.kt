// Stand-in: Compose UI's LayoutNode internals (internal to compose-ui) under readable names in package node, as
// app.runtime.MultiTask's copy of dispatchOnPositionedCallbacks and SubcomposeLayoutState read them: LayoutElement
// (pending pass count, the layout delegate's state, measure/layout pending, detached/attached, the modifier chain's
// head, needsPass, its children), ElementState (LayoutState), FlaggedNode (a GlobalPositionAware node: onFlag =
// onGloballyPositioned with its coordinator), DelegateHolderNode (DelegatingNode: its first delegate), NodeWalker
// (requireHost = requireCoordinator(kind), popOrNull = the walk stack's pop). Abstract: nothing in the build makes one.
package node

import modifiers.ChainNode

abstract class LayoutElement {
    abstract val pendingPassCount: Int
    abstract val stateHolder: StateHolder
    abstract fun isMeasurePending(): Boolean
    abstract fun isLayoutPending(): Boolean
    abstract val detached: Boolean
    abstract fun isAttached(): Boolean
    abstract val chain: Chain
    abstract var needsPass: Boolean
    abstract fun childElements(): androidx.compose.runtime.collection.MutableVector<LayoutElement>

    abstract class StateHolder {
        abstract val state: ElementState
    }

    abstract class Chain {
        abstract val head: ChainNode?
    }
}

enum class ElementState { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }

abstract class FlaggedNode : ChainNode() {
    abstract fun onFlag(host: Any?)
}

abstract class DelegateHolderNode : ChainNode() {
    abstract val firstDelegate: ChainNode?
}

object NodeWalker {
    @JvmStatic
    fun requireHost(node: ChainNode, kind: Int): Any? = node.requireCoordinator(kind)

    @JvmStatic
    fun popOrNull(stack: androidx.compose.runtime.collection.MutableVector<ChainNode?>?): ChainNode? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
}
