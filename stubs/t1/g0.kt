// Stand-in: foundation-layout's FillElement (the fill-max-size modifier) under the minified name t1.g0.
// A Modifier that hands every fold on to the real fill modifier it wraps.
package t1

import androidx.compose.ui.Modifier
import l3.r_2

class g0(private val real: Modifier) : r_2, Modifier by real
