// Stand-in: ui's Modifier.onGloballyPositioned under the readable name placement.LayoutCallbacks (the same join as
// draw.PositionModifiers: j4.c0_2.l).
package placement

import androidx.compose.ui.Modifier

object LayoutCallbacks {
    @JvmStatic fun onPositioned(modifier: Modifier, onPositioned: Function1<*, *>): l3.r_2 = j4.c0_2.l(modifier, onPositioned)
}
