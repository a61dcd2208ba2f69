// Stand-in: foundation's background and border modifiers under the readable names package drawing uses; each hands
// on to n1.m_2 (Modifier.background(brush, shape), Modifier.background(color, shape), Modifier.border(width, color,
// shape)).
package drawing

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import l3.r_2

object BackgroundModifiers {
    /** Modifier.background(brush, shape), [mask] the $default bits (4: alpha left at 1). */
    @JvmStatic fun brushBackground(modifier: Modifier?, brush: Brush, shape: Shape?, mask: Int): r_2 = n1.m_2.f(modifier, brush, shape, mask)

    /** Modifier.background(color, shape). */
    @JvmStatic fun colorBackground(modifier: Modifier?, color: Long, shape: Shape): r_2 = n1.m_2.g(modifier, color, shape)

    /** Modifier.border(width dp, color, shape). */
    @JvmStatic fun border(modifier: Modifier?, width: Number, color: Long, shape: Shape): r_2 = n1.m_2.i(modifier, width, color, shape)
}
