/*
 * Sets a graphics layer's alpha to 0 only when both flags are true; otherwise it is 1.
 */
package app.chat

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsAlphaBlock(private val isHidden: Boolean, private val isDisabled: Boolean) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val view = graphicsLayer
        view.alpha = if (isHidden && isDisabled) 0f else 1f

    }
}
