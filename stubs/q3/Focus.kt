// Stand-in: Compose UI focus under minified names: q3.l = FocusManager (an interface extending the real
// one; the static a(fm) is clearFocus() with its default force = false), q3.o_2 = the focus owner's
// clearFocus(force) as b(force), q3.d_2 = the focus modifiers (i = onFocusChanged). FocusJoin wraps a
// real FocusManager. They hand on to androidx.compose.ui.focus.
@file:Suppress("UNCHECKED_CAST")

package q3

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import l3.ModifierJoin
import l3.r_2

interface l : FocusManager {
    companion object {
        /** clearFocus(force = false). */
        @JvmStatic fun a(focusManager: l) = focusManager.clearFocus(false)
    }
}

/** The focus owner's clearFocus(force). */
interface o_2 : l {
    fun b(force: Boolean) = clearFocus(force)
}

class FocusJoin private constructor(@JvmField val real: FocusManager) : o_2, FocusManager by real {
    companion object {
        @JvmStatic fun wrap(f: FocusManager): o_2 = f as? o_2 ?: FocusJoin(f)
    }
}

object d_2 {
    /** Modifier.onFocusChanged(onFocusChanged): the block gets the real FocusState. */
    @JvmStatic
    fun i(modifier: Modifier, onFocusChanged: Function1<*, *>): r_2 =
        ModifierJoin.wrap(modifier.onFocusChanged { (onFocusChanged as Function1<FocusState, Any?>).invoke(it) })
}
