// Stand-in: foundation's Modifier.bringIntoViewRequester(requester) under the readable name package relocation uses.
// The requester comes as app.bringintoview.BringIntoViewRegistry (the requester's own list of nodes), which is no real
// BringIntoViewRequester: the modifier is handed on as it is (no node of the registry is attached by this stand-in).
package relocation

import androidx.compose.ui.Modifier
import app.bringintoview.BringIntoViewRegistry
import l3.ModifierJoin
import l3.r_2

object RelocationModifiers {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun bringIntoView(modifier: Modifier, registry: BringIntoViewRegistry?): r_2 = ModifierJoin.wrap(modifier)
}
