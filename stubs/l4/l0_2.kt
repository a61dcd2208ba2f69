// Stand-in: Compose UI's LayoutNode under the minified name l4.l0_2, as its callers hold it: the remeasurement
// handle that lazy states keep (LayoutNode is one); k() = forceRemeasure. Focus invalidation's ancestor walk
// (an R8 pool: CallActionReference kind 3) reads v0 = its NodeChain (f = head, e = tail) and v() = its parent;
// l4.m_2.g(focusTarget) = requireLayoutNode; m_2.g(node)/e(node, kind) are in RectNodes.kt's terms; m_2.h(node) =
// requireOwner, handed out as m4.x_2.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package l4

import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.node.requireOwner

interface l0_2 : Remeasurement {
    fun k() = forceRemeasure()
    val v0: NodeChain
    fun v(): l0_2?

    /** isAttached (DepthSortedSet's add/remove check it). */
    fun H(): Boolean
}

interface NodeChain {
    val f: l3.q_2
    val e: l3.q_2?
}

object m_2 {
    @JvmStatic fun g(node: q3.g_2): l0_2 = node.layoutNode

    /** requireLayoutNode of any node (app.frame.Registration). */
    @JvmStatic fun g(node: androidx.compose.ui.node.DelegatableNode): androidx.compose.ui.node.LayoutNode =
        layoutNodeOf(node)

    /** requireCoordinator(kind) (app.frame.Registration: kind 2, the layout coordinator). */
    /** requireOwner of a node, as the owner's wrapper (ActionLambda kind 21 reads its graphicsContext). */
    @JvmStatic fun h(node: androidx.compose.ui.node.DelegatableNode): m4.x_2 =
        m4.x_2(node.requireOwner())

    @JvmStatic fun e(node: androidx.compose.ui.node.DelegatableNode, kindMask: Int): androidx.compose.ui.node.NodeCoordinator =
        coordinatorOf(node, kindMask)
}
