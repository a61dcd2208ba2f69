/*
 * Graphics-layer block driven by an Animatable progress value that fades, scales and slides
 * content into place around its centre.
 */
package app.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerTransformLambda(
    private val animationState: Animatable<Float, AnimationVector1D>,
    private val startScale: Float,
    private val targetX: Float,
    private val startX: Float,
    private val targetY: Float,
    private val startY: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        val progress = animationState.value
        layer.alpha = progress
        // Linear interpolation from startScale at progress 0 to 1 at progress 1; for example,
        // startScale 0.8 and progress 0.5 give 0.9.
        val scale = (1.0f - startScale) * progress + startScale
        layer.scaleX = scale
        layer.scaleY = scale
        val dx = targetX - startX
        val inv = 1.0f - progress
        // The offset shrinks as progress rises: at 0 it is the full target-minus-start distance,
        // and at 1 it is zero.
        layer.translationX = dx * inv
        layer.translationY = (targetY - startY) * inv
        layer.transformOrigin = TransformOrigin.Center
    }
}
