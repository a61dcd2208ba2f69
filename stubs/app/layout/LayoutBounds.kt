// Stand-in: Compose ui's bounds of a layout in its root (LayoutCoordinates.boundsInRoot, with or without
// clipping) under the readable name app.layout.LayoutBounds, and localToWindow under the name localToGlobal;
// LayoutCoordinates under the name app.layout.LayoutNodeCoordinates.
package app.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

typealias LayoutNodeCoordinates = LayoutCoordinates

object LayoutBounds {
    /** The bounds of [coordinates] in its root, clipped by its parents when [clip]. */
    @JvmStatic fun boundsOf(coordinates: LayoutCoordinates, clip: Boolean): Rect =
        coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, clip)
}

/** localToWindow on a packed offset (x in the high 32 bits, y in the low), giving the packed window offset. */
fun LayoutCoordinates.localToGlobal(packed: Long): Long {
    val window = localToWindow(Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt())))
    return (window.x.toRawBits().toLong() shl 32) or (window.y.toRawBits().toLong() and 0xffffffffL)
}
