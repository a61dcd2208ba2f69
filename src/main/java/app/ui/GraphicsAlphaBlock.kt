/*
 * Applies one of several fixed alpha, scale, translation and shadow recipes to a graphics layer,
 * each driven by the current value of progressState read as a float. caseIndex is fixed at
 * construction, while the state is re-read on every invoke, so the layer follows the animation
 * frame by frame. Any caseIndex above 8 falls to the else recipe, which is the same as case 6.
 */
package app.ui

import app.graphics.ColorUtils
import app.graphics.GraphicsLayerScope
import app.internal.Animatable

/** Graphics-layer block; [caseIndex] picks which animation [progressState] drives. */
class GraphicsAlphaBlock(
    val progressState: Animatable,
    val caseIndex: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        when (caseIndex) {
            // Fades out over the progress window 0.22 to 0.42. At 0.32 the ratio is 0.5, so alpha
            // is 0.5. At or below 0.22 alpha stays 1, and at or above 0.42 it is 0.
            0 -> graphicsLayerScope.setAlpha(1.0f - (((progressState.value as Number).toFloat() - 0.22f) / 0.2f).coerceIn(0.0f, 1.0f))
            1 -> graphicsLayerScope.setAlpha((progressState.value as Number).toFloat())
            2 -> {
                val floatValue = (progressState.value as Number).toFloat()
                graphicsLayerScope.setAlpha(floatValue)
                // Widens scaleX from 0.965 at progress 0 to 1.0 at progress 1; scaleY takes
                // baseScale instead of following progress.
                graphicsLayerScope.setScaleX((floatValue * 0.035f) + 0.965f)
                graphicsLayerScope.setScaleY(graphicsLayerScope.baseScale)
            }
            3 -> {
                val floatValue2 = (progressState.value as Number).toFloat()
                graphicsLayerScope.setAlpha(1.0f - floatValue2)
                graphicsLayerScope.setScaleX(1.0f - (0.035f * floatValue2))
                graphicsLayerScope.setScaleY(graphicsLayerScope.baseScale)
                // Reverses case 2: the layer fades out, scaleX narrows toward 0.965, and the Y
                // offset grows to width() times 12 at progress 1.
                graphicsLayerScope.setTranslationY(graphicsLayerScope.width() * 12 * floatValue2)
            }
            4 -> graphicsLayerScope.setAlpha((progressState.value as Number).toFloat())
            5 -> {
                val floatValue3 = (progressState.value as Number).toFloat()
                graphicsLayerScope.setScaleX((floatValue3 * 0.06f) + 0.94f)
                graphicsLayerScope.setScaleY(graphicsLayerScope.baseScale)
                // Alpha is left untouched here. The Y offset is width() times 16 at progress 0 and
                // shrinks to zero at progress 1.
                graphicsLayerScope.setTranslationY((graphicsLayerScope.width() * 16) * (1.0f - floatValue3))
            }
            6 -> {
                val floatValue4 = (progressState.value as Number).toFloat()
                graphicsLayerScope.setAlpha(floatValue4)
                // Uniform scale runs from 0.18 at progress 0 to 1.0 at progress 1; at 0.5 it is
                // 0.59.
                val f = (floatValue4 * 0.82f) + 0.18f
                graphicsLayerScope.setScaleX(f)
                graphicsLayerScope.setScaleY(f)
                graphicsLayerScope.setShadowColor(ColorUtils.tint(0.91608393f, 0.0f))
            }
            7 -> graphicsLayerScope.setAlpha((progressState.value as Number).toFloat())
            // Unlike case 1, the inverted value is clamped, so progress outside 0..1 still gives
            // an alpha inside 0..1.
            8 -> graphicsLayerScope.setAlpha((1.0f - (progressState.value as Number).toFloat()).coerceIn(0.0f, 1.0f))
            else -> {
                val floatValue5 = (progressState.value as Number).toFloat()
                graphicsLayerScope.setAlpha(floatValue5)
                val f2 = (floatValue5 * 0.82f) + 0.18f
                graphicsLayerScope.setScaleX(f2)
                graphicsLayerScope.setScaleY(f2)
                graphicsLayerScope.setShadowColor(ColorUtils.tint(0.91608393f, 0.0f))
            }
        }
    }
}
