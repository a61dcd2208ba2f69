// Stand-in: foundation's Modifier.background(color, shape) under the readable name ui.background.BackgroundModifiers
// (a packed colour, as lowered code passes it); hands on to n1.m_2.g.
package ui.background

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import l3.r_2

object BackgroundModifiers {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): r_2 = n1.m_2.g(modifier, color, shape)
}
