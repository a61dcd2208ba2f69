// Stand-in: foundation's Modifier.background(brush, shape, alpha) under the readable holder app.background.
// BackgroundModifiers, with R8's $default mask (bit 1: shape left out = RectangleShape, bit 2: alpha left out = 1);
// background(modifier, color, shape) = Modifier.background(color, shape).
package app.background

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object BackgroundModifiers {
    @JvmStatic fun background(modifier: Modifier, brush: Brush, shape: Shape?, mask: Int): l3.r_2 =
        l3.ModifierJoin.wrap(modifier.background(brush, if (mask and 2 != 0 || shape == null) RectangleShape else shape))
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): l3.r_2 = n1.m_2.g(modifier, color, shape)
    /** background(modifier, color, shape) under its minified name (app.chat.ScreenContentLambda2). */
    @JvmStatic fun g(modifier: Modifier, color: Long, shape: Shape): l3.r_2 = n1.m_2.g(modifier, color, shape)
}
