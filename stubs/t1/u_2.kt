// Stand-in: foundation-layout's BoxScopeInstance under the minified name t1.u_2; a BoxScope handing on to the
// real BoxScopeInstance. Its field a is the instance.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import l3.ModifierJoin
import l3.r_2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object u_2 : BoxScope by BoxScopeInstance, foundation.BoxScope, app.layout.LayoutScope, layout.LayoutScope, app.internal.LayoutScope, layouts.LayoutScope {
    @JvmField val a: u_2 = this

    /** align(alignment). */
    fun a(modifier: Modifier, alignment: Alignment): r_2 = ModifierJoin.wrap(modifier.align(alignment))

    /** Modifier.matchParentSize(). */
    fun b(): r_2 = ModifierJoin.wrap(Modifier.matchParentSize())
}
