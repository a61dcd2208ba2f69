/*
 * Drives a graphics layer from progressState with one of two recipes, and factor plays a different
 * role in each. Case 0 fades the layer in, widens it slightly and slides it into place, with
 * factor scaling the Y offset. Cases 1 to 3, and every other index, grow the layer in from 0.18
 * scale and pass factor to ColorUtils.tint for the shadow color.
 */
package app.ui

import app.graphics.ColorUtils
import app.graphics.GraphicsLayerScope
import app.internal.Animatable

/** Graphics-layer block; [caseIndex] picks which animation [progressState] drives, scaled by [factor]. */
class GraphicsScaleBlock(
    val progressState: Animatable,
    val factor: Float,
    val caseIndex: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        when (caseIndex) {
            0 -> {
                val floatValue = (progressState.value as Number).toFloat()
                graphicsLayerScope.setAlpha(floatValue)
                // The offset starts at minus width() times factor and reaches zero at progress 1.
                // For example, width() 100, factor 0.5 and progress 0.2 give -(50) times 0.8,
                // which is -40.
                graphicsLayerScope.setTranslationY((-(graphicsLayerScope.width() * factor)) * (1.0f - floatValue))
                graphicsLayerScope.setScaleX((floatValue * 0.04f) + 0.96f)
                graphicsLayerScope.setScaleY(graphicsLayerScope.baseScale)
            }
            1 -> {
                val floatValue2 = (progressState.value as Number).toFloat()
                graphicsLayerScope.setAlpha(floatValue2)
                // Uniform scale is 0.18 plus 0.82 times progress, so it reaches 1.0 at full
                // progress and 0.59 at half.
                val f = (floatValue2 * 0.82f) + 0.18f
                graphicsLayerScope.setScaleX(f)
                graphicsLayerScope.setScaleY(f)
                graphicsLayerScope.setShadowColor(ColorUtils.tint(factor, 0.0f))
            }
            2 -> {
                val floatValue3 = (progressState.value as Number).toFloat()
                graphicsLayerScope.setAlpha(floatValue3)
                val f2 = (floatValue3 * 0.82f) + 0.18f
                graphicsLayerScope.setScaleX(f2)
                graphicsLayerScope.setScaleY(f2)
                graphicsLayerScope.setShadowColor(ColorUtils.tint(factor, 0.0f))
            }
            3 -> {
                val floatValue4 = (progressState.value as Number).toFloat()
                graphicsLayerScope.setAlpha(floatValue4)
                val f3 = (floatValue4 * 0.82f) + 0.18f
                graphicsLayerScope.setScaleX(f3)
                graphicsLayerScope.setScaleY(f3)
                graphicsLayerScope.setShadowColor(ColorUtils.tint(factor, 0.0f))
            }
            else -> {
                val floatValue5 = (progressState.value as Number).toFloat()
                graphicsLayerScope.setAlpha(floatValue5)
                // Same mapping as cases 1 to 3, computed inline for each axis.
                graphicsLayerScope.setScaleX((floatValue5 * 0.82f) + 0.18f)
                graphicsLayerScope.setScaleY((floatValue5 * 0.82f) + 0.18f)
                graphicsLayerScope.setShadowColor(ColorUtils.tint(factor, 0.0f))
            }
        }
    }
}
