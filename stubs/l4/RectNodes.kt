// Stand-in: compose-ui's node lookups under minified names, as app.frame.Registration calls them:
// l4.m_2.e(node, kindMask) = requireCoordinator (kind 2 = Nodes.Layout), l4.m_2.g(node) = requireLayoutNode,
// l4.o0_2.a(layoutNode) = requireOwner, handed out as m4.x_2 (the owner's wrapper the caller casts to).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package l4

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner

internal fun coordinatorOf(node: DelegatableNode, kindMask: Int): NodeCoordinator =
    node.requireCoordinator(NodeKind<Any>(kindMask))

internal fun layoutNodeOf(node: DelegatableNode): LayoutNode = node.requireLayoutNode()

object o0_2 {
    @JvmStatic fun a(node: LayoutNode): m4.x_2 = m4.x_2(node.requireOwner())
}
