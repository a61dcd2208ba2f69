// Stand-in: the empty placement block of Compose's `layout(0, 0) {}` under the readable name
// app.viewinterop.LayoutResults.Empty (what Popup's layout-direction policy lays out: nothing).
package app.viewinterop

import androidx.compose.ui.layout.Placeable

object LayoutResults {
    @JvmField val Empty: (Placeable.PlacementScope) -> Unit = {}
}
