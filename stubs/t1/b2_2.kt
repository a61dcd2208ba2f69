// Stand-in: foundation-layout's RowScopeInstance under the minified name t1.b2_2; a RowScope handing on to the
// real RowScopeInstance. Its field a is the instance.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import l3.ModifierJoin
import l3.r_2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

object b2_2 : RowScope by RowScopeInstance, app.layout.LayoutScope, layout.LayoutScope, app.internal.LayoutScope, layouts.LayoutScope {
    @JvmField val a: b2_2 = this

    /** weight(weight, fill). */
    fun a(weight: Float, modifier: Modifier, fill: Boolean): r_2 = ModifierJoin.wrap(modifier.weight(weight, fill))
}
