// Stand-in: Compose UI's LayoutNode as its ZComparator (app.collections.SortComparator kind 11) reads it, under the
// name l4.Collator: chain.outer.zIndex = the z-index of its NodeChain's outer coordinator, placeOrder() = its place
// order; both hand on to the real node.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package l4

import androidx.compose.ui.node.LayoutNode

class Collator(private val node: LayoutNode) {
    val chain: Chain get() = Chain(node)

    fun placeOrder(): Int = node.placeOrder

    class Chain(private val node: LayoutNode) {
        val outer: Outer get() = Outer(node)
    }

    class Outer(private val node: LayoutNode) {
        val zIndex: Float get() = node.nodes.outerCoordinator.zIndex
    }
}
