// Stand-in: Compose ui's modifier-node types as R8-merged cases read them, under the readable names package
// app.modifier uses: ModifierNode IS CompositionLocalConsumerModifierNode (a node that reads locals),
// OutlineNode = a node that keeps the outline of its shape for the size it is drawn at.
package app.modifier

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape

typealias ModifierNode = androidx.compose.ui.node.CompositionLocalConsumerModifierNode

class OutlineNode(@JvmField val shape: Shape) {
    @JvmField var outline: Outline? = null
}
