package effects

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * A graphics layer that fades its content to [alpha] (the capture screen's top and bottom bars, the
 * preview's thumbnail, a pager page moving off centre). kind is its case in the merged class; every
 * case sets the layer's alpha.
 */
class AlphaLayerBlock(private val alpha: Float, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(layer: Any?) {
        (layer as GraphicsLayerScope).alpha = alpha
    }
}
