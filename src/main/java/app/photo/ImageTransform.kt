package app.photo

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.chat.ImageUtils

/**
 * The crop preview's graphics layer: the photo, fitted in the crop area, scaled by the zoom and moved by
 * the pan, as ImageUtils.clampOffset lays it out.
 */
class ImageTransform(private val zoomState: x2.h1_2, private val offsetState: x2.c1_2<Any?>) : Function1<Any?, Unit> {
    override fun invoke(layer: Any?) {
        val scope = layer as GraphicsLayerScope
        val zoom = zoomState.g()
        val offset = ImageUtils.getOffset(offsetState)
        scope.scaleX = zoom
        scope.scaleY = zoom
        scope.translationX = Float.fromBits((offset shr 32).toInt())
        scope.translationY = Float.fromBits(offset.toInt())
    }
}
