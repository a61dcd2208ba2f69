// Stand-in helper: Modifier.drawBehind for lowered draw blocks (the block gets the real DrawScope as
// u3.e_2), used by the readable draw-modifier names of app.draw and draw.
@file:Suppress("UNCHECKED_CAST")

package p3

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import l3.ModifierJoin
import l3.r_2

object DrawJoins {
    @JvmStatic
    fun drawBehind(modifier: Modifier, onDraw: Function1<*, *>): r_2 = ModifierJoin.wrap(
        modifier.drawBehind { (onDraw as Function1<Any?, Any?>).invoke(u3.DrawScopeJoin.wrap(this)) }
    )
}
