// Stand-in parts of kotlin.collections.c_2's t (a remembered MutableInteractionSource) and y (the end of
// DrawScope.withTransform) and of ComposeHelpers.rememberFloatState, on the side of the loader that loads Compose: kotlin.collections.c_2 is loaded by the
// host's loader under Robolectric, so it can name no Compose type and hands on to these.
package x2

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** A new MutableInteractionSource (r1.l), remembered in the composer's current slot. */
object InteractionSourceJoin : (Any) -> Any {
    override fun invoke(composer: Any): Any {
        val source = r1.l()
        (composer as Composer).updateRememberedValue(source)
        return source
    }
}

/** Restores the draw context's canvas and the draw size saved before the transform (a Size, or packed). */
object WithTransformEndJoin : (Any, Any) -> Unit {
    override fun invoke(drawContext: Any, previousSize: Any) {
        val context = drawContext as DrawContext
        context.canvas.restore()
        context.size = previousSize as? Size ?: Size(previousSize as Long)
    }
}

/** A new mutableFloatStateOf(value) (x2.h1_2), remembered in the composer's current slot. */
object FloatStateJoin : (Float, Any) -> Any {
    override fun invoke(value: Float, composer: Any): Any {
        val state = h1_2(value)
        (composer as Composer).updateRememberedValue(state)
        return state
    }
}
