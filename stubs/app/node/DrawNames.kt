// Stand-in: Compose ui's node draw scope and local reads under the readable names package app.node uses:
// NodeDrawScope = the density, layout direction and draw area a node draws in (DrawArea.currentSize = the
// area's size), ValueResolver.resolve = currentValueOf(local) of a locals-reading node.
package app.node

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface NodeDrawScope : Density {
    val drawScope: DrawArea
    val layoutDirection: LayoutDirection
}

interface DrawArea {
    fun currentSize(): Size
}

object ValueResolver {
    @JvmStatic fun <T> resolve(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)
}
