// Stand-in: foundation's BringIntoViewRequesterKt under the minified name a2.e_2: a(modifier, requester) is
// Modifier.bringIntoViewRequester(requester).
package a2

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.ui.Modifier
import l3.ModifierJoin
import l3.r_2

object e_2 {
    /** Modifier.bringIntoViewRequester(requester); a null requester leaves the modifier as it is. */
    @JvmStatic fun a(modifier: Modifier, requester: BringIntoViewRequester?): r_2 =
        ModifierJoin.wrap(if (requester == null) modifier else modifier.bringIntoViewRequester(requester))
}
