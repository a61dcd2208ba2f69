// Stand-in: foundation's LayoutCoordinates.visibleBounds (the part of a layout its parents do not clip, in its own
// coordinates) under the readable name app.selection.SelectionGeometry.visibleBounds.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selection

import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

object SelectionGeometry {
    @JvmStatic fun visibleBounds(coordinates: LayoutCoordinates): Rect = coordinates.visibleBounds()
}
