/*
 * Scales a graphics layer on both axes by the state's current value times a fixed factor and sets
 * a fixed alpha; for example, state 0.5 with scale 2 gives 1.0.
 */
package app.call

import app.state2.ReadableState
import graphics.GraphicsLayerScope

class ScaleLayerBlock(

    val scale: Float,
    val alpha: Float,
    val state: ReadableState<Float>

) : (GraphicsLayerScope) -> Unit {

    override fun invoke(p1: GraphicsLayerScope) {

        val current = state.value

        p1.scaleX = current * scale
        p1.scaleY = state.value * scale

        p1.alpha = alpha

    }

}
