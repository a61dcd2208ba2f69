/*
 * Graphics-layer block that hides content with alpha zero or shows it at full alpha.
 */
package app.chat

import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaGraphicsLayerLambda(
    private val hidden: Boolean
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = if (hidden) 0.0f else 1.0f
    }
}
