package layers

import androidx.compose.ui.graphics.TransformOrigin

/**
 * graphicsLayer block of the in-chat camera's flash overlay (CaptureScreenContent, kind 7): the overlay's alpha is
 * the flash animation's value ([flash], 0 none .. 1 full).
 */
class AnimatedLayerBlock(@JvmField val flash: l1.c_2, @JvmField val kind: Int) : (s3.r0_2) -> Unit {
    override fun invoke(layer: s3.r0_2) {
        layer.c(((flash.d() as Number).toFloat()).coerceIn(0f, 1f))
    }
}

/**
 * graphicsLayer block of the in-chat camera's preview: scaled about its centre by the zoom animation's value
 * ([zoom], 1 = as the camera frames it). [density] is the screen's, as its caller keys the block on it.
 */
class ZoomLayerBlock(@JvmField val zoom: l1.c_2, @JvmField val density: i5.c_2) : (s3.r0_2) -> Unit {
    override fun invoke(layer: s3.r0_2) {
        val scale = (zoom.d() as Number).toFloat()
        layer.transformOrigin = TransformOrigin.Center
        layer.m(scale)
        layer.n(scale)
    }
}
