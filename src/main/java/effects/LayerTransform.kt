package effects

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin

/**
 * The graphics layer of a panel that a back gesture drags away (the photo viewer's box, kind 0; the chat
 * panel's, kind 1; both cases set the same layer). [offsetX] moves it sideways, [scale] shrinks it, and while
 * [clip] it is cut to corners that round up to [cornerRadius] and casts a shadow up to [elevation] as
 * [progress] goes to 1. [pivotY] is where the gesture holds it, as a fraction of the height (0.5 the middle).
 */
class LayerTransform(
    private val offsetX: Float,
    private val scale: Float,
    private val clip: Boolean,
    private val cornerRadius: Float,
    private val progress: Float,
    private val elevation: Float,
    private val pivotY: MutableFloatState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(layer: Any?) {
        val scope = layer as GraphicsLayerScope
        scope.translationX = offsetX
        scope.scaleX = scale
        scope.scaleY = scale
        scope.transformOrigin = TransformOrigin(0.5f, pivotY.floatValue)
        scope.clip = clip
        scope.shape = if (clip) RoundedCornerShape(cornerRadius * progress) else RectangleShape
        scope.shadowElevation = if (clip) elevation * progress else 0f
    }
}
