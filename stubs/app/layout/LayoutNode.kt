// Stand-in: ui's Modifier.Node under the readable name app.layout.LayoutNode, as app.bringintoview.DepositSyncHost
// extends it: autoInvalidates() is shouldAutoInvalidate.
package app.layout

import androidx.compose.ui.Modifier

abstract class LayoutNode : Modifier.Node() {
    open fun autoInvalidates(): Boolean = true

    override val shouldAutoInvalidate: Boolean get() = autoInvalidates()
}
