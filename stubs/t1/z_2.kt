// Stand-in: foundation-layout's ColumnScope / ColumnScopeInstance under the minified name t1.z_2; a ColumnScope
// handing on to the real ColumnScopeInstance. Its field a is the instance.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import l3.ModifierJoin
import l3.r_2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object z_2 : ColumnScope by ColumnScopeInstance, app.layout.LayoutScope, layout.LayoutScope, app.internal.LayoutScope, layouts.LayoutScope {
    @JvmField val a: z_2 = this

    /** weight(weight, fill). */
    fun a(weight: Float, modifier: Modifier, fill: Boolean): r_2 = ModifierJoin.wrap(modifier.weight(weight, fill))

    /** align(alignment). */
    fun a(modifier: Modifier, alignment: Alignment.Horizontal): r_2 = ModifierJoin.wrap(modifier.align(alignment))
}
