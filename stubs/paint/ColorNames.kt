// Stand-in: Compose ui-graphics Color names (the boxed Color, Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under the readable names package paint uses; each hands on to the minified
// join in s3 (see there), which hands on to androidx.compose.ui.graphics.
package paint

/** Colors: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object Colors {
    @JvmField val BLACK: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
}
