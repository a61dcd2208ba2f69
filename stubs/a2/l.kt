// Stand-in: foundation's BringIntoViewResponderNode (internal there) under the minified name a2.l, as the
// first commit's app.bringintoview.SwitchingLambda kind 0 reads it: d0 is the responder (the scrollable's
// content-in-view node, p1.j_2), coordinates the node's own layout coordinates once placed; V0 = localRectOf
// (the child's bounds in this node's coordinates, null while either is not attached).
package a2

import l4.l1_2

class l(@JvmField val d0: p1.j_2) {
    @JvmField var coordinates: l1_2? = null

    companion object {
        @JvmStatic
        fun V0(node: l, child: l1_2, provider: ea.b_2): r3.c_2? {
            val own = node.coordinates ?: return null
            if (!own.isAttached || !child.isAttached) return null
            val rect = provider() ?: return null
            return rect.q(own.localBoundingBoxOf(child, false).topLeft.packedValue)
        }
    }
}
