// Stand-in: ui-geometry's Rect.Zero under the readable name geometry.Bounds.ZERO.
package geometry

import androidx.compose.ui.geometry.Rect

object Bounds {
    @JvmField val ZERO: Rect = Rect.Zero
}
