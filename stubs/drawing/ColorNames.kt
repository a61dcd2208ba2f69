// Stand-in: Compose ui-graphics Color names (the boxed Color, Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under the readable names package drawing uses; each hands on to the minified
// join in s3 (see there), which hands on to androidx.compose.ui.graphics.
package drawing

/** ColorUtils: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object ColorUtils {
    /** Modifier.graphicsLayer(block). */
    @JvmStatic fun graphicsLayer(modifier: androidx.compose.ui.Modifier, block: Function1<*, *>): l3.r_2 = s3.d0_2.s(modifier, block)
}
