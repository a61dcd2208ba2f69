// Stand-in: Compose UI layout names under the readable names package app.compose.lambdas uses:
// ContentScale2 = ContentScale's values by name (DEFAULT and standard Fit, crop Crop), GestureModifiers =
// onGloballyPositioned (onPositioned, l), findRootCoordinates and rootBounds (boundsInRoot, clipped or not, as app.layout.
// LayoutBounds). They hand on to j4.
package app.compose.lambdas

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates

object ContentScale2 {
    @JvmField val DEFAULT: ContentScale = ContentScale.Fit
    @JvmField val standard: ContentScale = ContentScale.Fit
    @JvmField val crop: ContentScale = ContentScale.Crop
}

object GestureModifiers {
    @JvmStatic fun onPositioned(modifier: Modifier, onPositioned: Function1<*, *>): l3.r_2 = j4.c0_2.l(modifier, onPositioned)
    @JvmStatic fun l(modifier: Modifier, onPositioned: Function1<*, *>): l3.r_2 = j4.c0_2.l(modifier, onPositioned)
    @JvmStatic fun findRootCoordinates(coordinates: LayoutCoordinates): j4.z_2 = j4.c0_2.g(coordinates)
    @JvmStatic fun rootBounds(coordinates: LayoutCoordinates, clip: Boolean): r3.c_2 =
        r3.c_2(app.layout.LayoutBounds.boundsOf(j4.LayoutCoordinatesJoin.unwrap(coordinates), clip))
}
