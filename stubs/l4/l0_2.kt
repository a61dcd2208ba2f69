// Stand-in: Compose UI's LayoutNode under the minified name l4.l0_2, as its callers hold it: the remeasurement
// handle that lazy states keep (LayoutNode is one); k() = forceRemeasure. Focus invalidation's ancestor walk
// (an R8 pool: CallActionReference kind 3) reads v0 = its NodeChain (f = head, e = tail) and v() = its parent;
// l4.m_2.g(focusTarget) = requireLayoutNode.
package l4

import androidx.compose.ui.layout.Remeasurement

interface l0_2 : Remeasurement {
    fun k() = forceRemeasure()
    val v0: NodeChain
    fun v(): l0_2?
}

interface NodeChain {
    val f: l3.q_2
    val e: l3.q_2?
}

object m_2 {
    @JvmStatic fun g(node: q3.g_2): l0_2 = node.layoutNode
}
