// Stand-in: Compose UI focus under minified names: q3.l = FocusManager (an interface extending the real
// one; the static a(fm) is clearFocus() with its default force = false), q3.o_2 = the focus owner's
// clearFocus(force) as b(force), q3.z_2/q3.y_2 = FocusState (a = isFocused), q3.u_2 = FocusRequester,
// q3.d_2 = the focus modifiers (i = onFocusChanged, d = focusRequester). FocusJoin wraps a
// real FocusManager. They hand on to androidx.compose.ui.focus.
@file:Suppress("UNCHECKED_CAST")

package q3

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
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

class FocusJoin private constructor(@JvmField val real: FocusManager) : o_2, app.focus.FocusManager, app.focus.FocusHandleImpl, app.common.FocusHandleImpl, FocusManager by real {
    companion object {
        @JvmStatic fun wrap(f: FocusManager): o_2 = f as? o_2 ?: FocusJoin(f)
    }
}

/** FocusState with a() = isFocused. */
interface z_2 : FocusState {
    fun a(): Boolean = isFocused

    companion object {
        /** FocusStateImpl's Inactive and ActiveParent (the real values). */
        @JvmField val Inactive: z_2 = FocusStateJoin.wrap(FocusInternals.inactive())
        @JvmField val ActiveParent: z_2 = FocusStateJoin.wrap(FocusInternals.activeParent())
    }
}

/** The focus state the focus node hands out (a z_2). */
interface y_2 : z_2

class FocusStateJoin private constructor(@JvmField val real: FocusState) : y_2, FocusState by real {
    companion object {
        @JvmStatic fun wrap(s: FocusState): y_2 = s as? y_2 ?: FocusStateJoin(s)
    }
}

/** FocusRequester (the real one in [real]); the static a(requester) is requestFocus(). */
class u_2 {
    @JvmField val real = FocusRequester()

    companion object {
        @JvmStatic fun a(requester: u_2) = requester.real.requestFocus()
    }
}

object d_2 {
    /** Modifier.onFocusChanged(onFocusChanged): the block gets the focus state as q3.y_2. */
    @JvmStatic
    fun i(modifier: Modifier, onFocusChanged: Function1<*, *>): r_2 =
        ModifierJoin.wrap(modifier.onFocusChanged { (onFocusChanged as Function1<Any?, Any?>).invoke(FocusStateJoin.wrap(it)) })

    /** Modifier.focusRequester(requester). */
    @JvmStatic
    fun d(modifier: Modifier, requester: u_2): r_2 = ModifierJoin.wrap(modifier.focusRequester(requester.real))
}
