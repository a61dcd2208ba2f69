/*
 * Reveals a child into view from a layout node: onPlacement sets the attached flag, and
 * revealChild runs PaymentSyncCoroutine case 0 inside a coroutineScope. It passes that case a
 * lambda that recomputes parent-space bounds on each call. selectMatchingBounds supplies those
 * bounds, or null while the host or source isn't ready.
 */
package app.bringintoview

import app.bounds.BoundsProvider
import app.compose.lambdas.LayoutCoordinates
import app.compose.ui.AndroidComposeView
import app.compose.ui.NodeTraversal
import app.compose.ui.PlacementAwareNode
import app.geometry.Rect2
import app.layout.LayoutNode
import app.pager.PagerHandle
import app.relocation.IntoViewParent
import kotlinx.coroutines.coroutineScope

class DepositSyncHost : LayoutNode(), IntoViewParent, PlacementAwareNode {
    override fun autoInvalidates(): Boolean = false

    var pendingPager: PagerHandle? = null
    var attached = false

    override fun onPlacement(coordinates: LayoutCoordinates) {
        attached = true
    }

    override suspend fun revealChild(
        sourceNode: AndroidComposeView,
        localBounds: BoundsProvider
    ) {
        val parentBounds = { selectMatchingBounds(this, sourceNode, localBounds) }
        coroutineScope {
            PaymentSyncCoroutine(0, this@DepositSyncHost, sourceNode, localBounds, parentBounds).invokeSuspend(this)
        }
    }

    companion object {
        @JvmStatic
        fun selectMatchingBounds(
            host: DepositSyncHost,
            sourceNode: AndroidComposeView,
            localBounds: BoundsProvider
        ): Rect2? {
            // isAttached alone isn't enough, because the attached flag becomes true only in
            // onPlacement, so an attached but unplaced host still yields null.
            if (!host.isAttached || !host.attached) return null
            val targetNode = NodeTraversal.requireCoordinates(host)
            val matchingSource = sourceNode.takeIf { it.isAttached } ?: return null
            val sourceBounds = localBounds.invoke() ?: return null
            return sourceBounds.translate(targetNode.boundsOf(matchingSource, false).topLeft())
        }
    }
}
