// Stand-in: foundation-layout's Arrangement object under the minified name t1.j_2. Its fields are the real
// arrangements, seen through the minified arrangement types c_2 (Horizontal), e_2 (Vertical) and
// h_2 (HorizontalOrVertical), which hand every call on to the real one.
package t1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

object j_2 {
    /** Arrangement.Start. */
    @JvmField val a: c_2 = c_2.of(Arrangement.Start)
    /** Arrangement.End. */
    @JvmField val b: c_2 = c_2.of(Arrangement.End)
    /** Arrangement.Top. */
    @JvmField val c: e_2 = e_2.of(Arrangement.Top)
    /** Arrangement.Bottom. */
    @JvmField val d: e_2 = e_2.of(Arrangement.Bottom)
    /** Arrangement.Center. */
    @JvmField val e: h_2 = h_2(Arrangement.Center)
    /** Arrangement.SpaceEvenly. */
    @JvmField val f: h_2 = h_2(Arrangement.SpaceEvenly)
    /** Arrangement.SpaceBetween. */
    @JvmField val g: h_2 = h_2(Arrangement.SpaceBetween)
    /** Arrangement.SpaceAround. */
    @JvmField val h: h_2 = h_2(Arrangement.SpaceAround)

    /** Arrangement.spacedBy(space). */
    @JvmStatic fun g(space: Number): h_2 = h_2(Arrangement.spacedBy(Dp(space.toFloat())))
}
