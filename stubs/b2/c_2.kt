// Stand-in: foundation's ToggleableKt under the minified name b2.c_2: b = Modifier.toggleable(value, enabled, role,
// onValueChange) in its lowered form (R8's mask: bit 4 the default role). Hands on to the real toggleable.
package b2

import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import l3.ModifierJoin
import l3.r_2

object c_2 {
    @JvmStatic
    fun b(modifier: Modifier, value: Boolean, enabled: Boolean, role: Role?, onValueChange: Function1<Boolean, *>, mask: Int): r_2 =
        ModifierJoin.wrap(
            modifier.toggleable(value, enabled, if (mask and 4 != 0) null else role) { onValueChange.invoke(it) }
        )
}
