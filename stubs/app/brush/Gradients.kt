// Stand-in: Compose ui-graphics' Brush.verticalGradient under the readable holder app.brush.Gradients, with R8's
// $default mask as ud.e_2.G takes it (which hands on to the real Brush).
package app.brush

import androidx.compose.ui.graphics.Brush

object Gradients {
    @JvmStatic fun gradient(colors: List<*>, startY: Float, endY: Float, mask: Int): Brush = ud.e_2.G(colors, startY, endY, mask)
}
