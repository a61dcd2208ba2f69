// Stand-in: foundation-layout's BoxMeasurePolicy under the minified name t1.s_2: its alignment in `a` (the measure
// lambda R8 merged into the story pool's ScreenCallback, kind 7, places each child with it); measuring hands on to
// the real Box measure policy (t1.p_2.d).
package t1

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

class s_2(@JvmField val a: Alignment, @JvmField val b: Boolean) : MeasurePolicy by p_2.d(a, b)
