// Stand-in: foundation-layout's scope interfaces under minified names, for lowered lambdas that take them:
// t1.t_2 is BoxScope, t1.a2_2 (and ButtonScope) is RowScope (t1.w_2, BoxWithConstraintsScope, is in w_2.kt). Their minified members are
// extensions that hand on to the real scope members.
package t1

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import l3.ModifierJoin
import l3.r_2

typealias t_2 = BoxScope
typealias a2_2 = RowScope

/** A Button's content scope, a RowScope, under the readable name package t1 also uses. */
typealias ButtonScope = RowScope

/** BoxScope.align. */
fun BoxScope.a(modifier: Modifier, alignment: Alignment): r_2 = ModifierJoin.wrap(with(this) { modifier.align(alignment) })

/** RowScope.weight(weight, fill). */
fun RowScope.a(weight: Float, modifier: Modifier, fill: Boolean): r_2 = ModifierJoin.wrap(with(this) { modifier.weight(weight, fill) })
