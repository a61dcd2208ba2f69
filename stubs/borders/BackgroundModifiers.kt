// Stand-in: foundation's BorderStroke(width, color) under the readable name borders.BackgroundModifiers.border (n1.m_2.a).
package borders

import androidx.compose.foundation.BorderStroke

object BackgroundModifiers {
    @JvmStatic fun border(width: Number, color: Long): BorderStroke = n1.m_2.a(width, color)
}
