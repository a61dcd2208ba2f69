// Stand-in: Compose ui's ViewConfiguration under the readable name platform.Clock; threshold() is its
// touchSlop, the distance a pointer may move before a press stops counting as a tap.
package platform

import androidx.compose.ui.platform.ViewConfiguration

class Clock(@JvmField val real: ViewConfiguration) {
    fun threshold(): Float = real.touchSlop
}
