/*
 * Maps the current value of valueState onto a graphics layer using one of 25 recipes, cases 0 to
 * 24, chosen by caseIndex; any other index sets alpha straight from the value. Most recipes copy
 * the value directly into alpha or into uniform scale. A few apply fixed linear mappings that keep
 * scale near 1 or tie the Y offset to the layer's size. The value is re-read on every invoke and
 * must be a Number, otherwise the cast throws.
 */
package app.ui

import app.graphics.GraphicsLayerScope
import bare.ReadableState

/** Graphics-layer block; [caseIndex] picks which animation [valueState] drives. */
class GraphicsLayerBlock(
    val valueState: ReadableState,
    val caseIndex: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        when (caseIndex) {
            // Cases 4, 5, 6 and 14, and the else branch, set alpha exactly as this case does.
            0 -> graphicsLayerScope.setAlpha((valueState.value as Number).toFloat())
            1 -> {
                val floatValue = (valueState.value as Number).toFloat()
                // Cases 2, 8, 11, 13, 15, 16, 17, 19, 20 and 21 set the same uniform scale.
                graphicsLayerScope.setScaleX(floatValue)
                graphicsLayerScope.setScaleY(floatValue)
            }
            2 -> {
                val floatValue2 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue2)
                graphicsLayerScope.setScaleY(floatValue2)
            }
            // The value is used as the X translation with no scaling, so the state must already
            // hold the offset in the layer's own units.
            3 -> graphicsLayerScope.setTranslationX((valueState.value as Number).toFloat())
            4 -> graphicsLayerScope.setAlpha((valueState.value as Number).toFloat())
            5 -> graphicsLayerScope.setAlpha((valueState.value as Number).toFloat())
            6 -> graphicsLayerScope.setAlpha((valueState.value as Number).toFloat())
            7 -> {
                val floatValue3 = (valueState.value as Number).toFloat()
                // At value 1 the layer narrows to 0.974 wide and 0.96 tall and is offset on Y by
                // 0.8 times size.width(); at value 0 it is unchanged. Cases 12 and 22 repeat this
                // mapping.
                graphicsLayerScope.setScaleX(1.0f - (floatValue3 * 0.026f))
                graphicsLayerScope.setScaleY(1.0f - (floatValue3 * 0.04f))
                graphicsLayerScope.setTranslationY(graphicsLayerScope.size.width() * 0.8f * floatValue3)
            }
            8 -> {
                val floatValue4 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue4)
                graphicsLayerScope.setScaleY(floatValue4)
            }
            9 -> {
                val floatValue5 = (valueState.value as Number).toFloat()
                // Scale grows from 0.92 to 1.34 as the value goes from 0 to 1, while alpha drops
                // from 0.32 to 0, so the layer expands as it fades. Case 10 differs only in its
                // starting alpha of 0.25.
                graphicsLayerScope.setScaleX((floatValue5 * 0.42f) + 0.92f)
                graphicsLayerScope.setScaleY((floatValue5 * 0.42f) + 0.92f)
                graphicsLayerScope.setAlpha((1.0f - floatValue5) * 0.32f)
            }
            10 -> {
                val floatValue6 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX((floatValue6 * 0.42f) + 0.92f)
                graphicsLayerScope.setScaleY((floatValue6 * 0.42f) + 0.92f)
                graphicsLayerScope.setAlpha((1.0f - floatValue6) * 0.25f)
            }
            11 -> {
                val floatValue7 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue7)
                graphicsLayerScope.setScaleY(floatValue7)
            }
            12 -> {
                val floatValue8 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(1.0f - (floatValue8 * 0.026f))
                graphicsLayerScope.setScaleY(1.0f - (floatValue8 * 0.04f))
                graphicsLayerScope.setTranslationY(graphicsLayerScope.size.width() * 0.8f * floatValue8)
            }
            13 -> {
                val floatValue9 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue9)
                graphicsLayerScope.setScaleY(floatValue9)
            }
            14 -> graphicsLayerScope.setAlpha((valueState.value as Number).toFloat())
            15 -> {
                val floatValue10 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue10)
                graphicsLayerScope.setScaleY(floatValue10)
            }
            16 -> {
                val floatValue11 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue11)
                graphicsLayerScope.setScaleY(floatValue11)
            }
            17 -> {
                val floatValue12 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue12)
                graphicsLayerScope.setScaleY(floatValue12)
            }
            18 -> {
                val floatValue13 = (valueState.value as Number).toFloat()
                // Scale rises from 0.12 at value 0 to 1.0 at value 1, together with alpha; at 0.5
                // the scale is 0.56.
                val f = (floatValue13 * 0.88f) + 0.12f
                graphicsLayerScope.setScaleX(f)
                graphicsLayerScope.setScaleY(f)
                graphicsLayerScope.setAlpha(floatValue13)
            }
            19 -> {
                val floatValue14 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue14)
                graphicsLayerScope.setScaleY(floatValue14)
            }
            20 -> {
                val floatValue15 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue15)
                graphicsLayerScope.setScaleY(floatValue15)
            }
            21 -> {
                val floatValue16 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(floatValue16)
                graphicsLayerScope.setScaleY(floatValue16)
            }
            22 -> {
                val floatValue17 = (valueState.value as Number).toFloat()
                graphicsLayerScope.setScaleX(1.0f - (floatValue17 * 0.026f))
                graphicsLayerScope.setScaleY(1.0f - (floatValue17 * 0.04f))
                graphicsLayerScope.setTranslationY(graphicsLayerScope.size.width() * 0.8f * floatValue17)
            }
            23 -> {
                // Only X follows the value, going from 0.96 to 1.0; Y takes baseScale.
                graphicsLayerScope.setScaleX(((valueState.value as Number).toFloat() * 0.04f) + 0.96f)
                graphicsLayerScope.setScaleY(graphicsLayerScope.baseScale)
            }
            // Inverted alpha with no clamp, so a value outside 0..1 gives an alpha outside that
            // range too.
            24 -> graphicsLayerScope.setAlpha(1.0f - (valueState.value as Number).toFloat())
            else -> graphicsLayerScope.setAlpha((valueState.value as Number).toFloat())
        }
    }
}
