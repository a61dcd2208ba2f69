// Stand-in: ui's Modifier.onGloballyPositioned under the readable name package layoutnode uses; hands on to j4.c0_2.l
// (the block gets the coordinates as j4.z_2).
package layoutnode

import androidx.compose.ui.Modifier
import l3.r_2

object PositionModifiers {
    /** Modifier.onGloballyPositioned(onGloballyPositioned). */
    @JvmStatic fun onPositioned(modifier: Modifier, onGloballyPositioned: Function1<*, *>): r_2 = j4.c0_2.l(modifier, onGloballyPositioned)
}
