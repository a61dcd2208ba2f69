package app.text

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.story.StoryMediaComposition

/**
 * The story media's layer (kind 4): the composition's scale, rotation and offset applied to the media box; no
 * composition leaves it untouched.
 */
class LayerBlocks(val media: StoryMediaComposition?, val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        val media = media ?: return
        layer.scaleX = media.scale
        layer.scaleY = media.scale
        layer.rotationZ = media.rotation
        layer.translationX = media.offsetX
        layer.translationY = media.offsetY
    }
}
