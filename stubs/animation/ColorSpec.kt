// Stand-in: Compose's Color.Companion (androidx.compose.ui.graphics.Color.Companion) under the readable name
// animation.ColorSpec, the type lowered Java gives the companion it reads before Color.Unspecified
// (StateValueSupplier). It hands on to the real companion's Unspecified.
package animation

import androidx.compose.ui.graphics.Color

class ColorSpec internal constructor() {
    /** Color.Unspecified as a packed value. */
    val unspecified: Long get() = Color.Unspecified.value.toLong()
}
