// Stand-in: foundation's ContextMenuItem under the readable name app.signal.keys.ButtonRow.itemContent, in the argument
// order the context menu's item lambda (ComposeBlockLambda case 1) calls it: (modifier, label, enabled, colors,
// leadingIcon, onClick, composer, changed). It hands on to the real one (internal to Kotlin: o1.ContextMenuCalls).
package app.signal.keys

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ButtonRow {
    @JvmField val itemContent: ItemContent = ItemContent()

    class ItemContent internal constructor() {
        /** The colours' change bits move from the 4th slot (0x1c00) to the real 3rd one (0x380). */
        operator fun invoke(
            modifier: Modifier, label: String, enabled: Boolean, colors: Any?, leadingIcon: Function3<*, *, *, *>?,
            onClick: Function0<*>, composer: Composer, changed: Int,
        ) = o1.ContextMenuCalls.item(label, enabled, colors, modifier, leadingIcon, onClick, composer, (changed shr 3) and 0x380)
    }
}
