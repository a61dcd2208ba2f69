// Stand-in: ui's node names under the readable package app.compose.ui, as app.bringintoview.DepositSyncHost (foundation's
// BringIntoViewResponderNode) reads them: AndroidComposeView = the child's LayoutCoordinates a bring-into-view request
// names; PlacementAwareNode = LayoutAwareModifierNode (onPlacement = onPlaced); NodeTraversal.requireCoordinates =
// DelegatableNode.requireLayoutCoordinates.
package app.compose.ui

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.requireLayoutCoordinates

typealias AndroidComposeView = LayoutCoordinates

interface PlacementAwareNode : LayoutAwareModifierNode {
    fun onPlacement(coordinates: LayoutCoordinates)

    override fun onPlaced(coordinates: LayoutCoordinates) = onPlacement(coordinates)
}

object NodeTraversal {
    @JvmStatic fun requireCoordinates(node: DelegatableNode): LayoutCoordinates = node.requireLayoutCoordinates()
}
