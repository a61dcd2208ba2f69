// Stand-in: foundation-layout's LayoutWeightElement (Row/Column weight) under the minified name t1.h1_2; a
// Modifier that hands every fold on to the real weight modifier.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier
import l3.r_2

class h1_2(weight: Float, fill: Boolean) : r_2, Modifier by weightModifier(weight, fill)

private fun weightModifier(weight: Float, fill: Boolean): Modifier = with(RowScopeInstance) { Modifier.weight(weight, fill) }
