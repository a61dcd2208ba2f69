// Stand-in: foundation's bring-into-view node, as an R8-merged case reads it, under the readable name
// app.bringintoview.BringIntoViewNode: positionOf(child) is the child's top left in the node's own
// coordinates (localPositionOf), packed.
package app.bringintoview

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class BringIntoViewNode(@JvmField var coordinates: LayoutCoordinates?) {
    fun positionOf(child: LayoutCoordinates): Long =
        (coordinates?.localPositionOf(child, Offset.Zero) ?: Offset.Zero).packedValue
}
