// Stand-in: foundation-layout's HorizontalAlignElement (ColumnScope.align) under the minified name t1.t0_2; a
// Modifier that hands every fold on to the real alignment modifier.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import l3.r_2

class t0_2(alignment: Alignment.Horizontal) : r_2, Modifier by alignModifier(alignment)

private fun alignModifier(alignment: Alignment.Horizontal): Modifier = with(ColumnScopeInstance) { Modifier.align(alignment) }
