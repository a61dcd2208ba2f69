// Stand-in: foundation-layout's RowColumnParentData (internal there) under the minified name t1.x1_2, in the shape
// a Column's placement (app.story.IndexedAction kind 1) reads: c = the child's own cross-axis alignment, whose i is
// its horizontal alignment. The library's own parent data is not one, so such a placement falls back to the
// column's alignment.
package t1

import androidx.compose.ui.Alignment

class x1_2(@JvmField val c: CrossAxis?) {
    class CrossAxis(@JvmField val i: Alignment.Horizontal)
}

/** Alignment.Horizontal.align(size, space, layoutDirection) under its minified name. */
fun Alignment.Horizontal.a(size: Int, space: Int, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Int =
    align(size, space, layoutDirection)
