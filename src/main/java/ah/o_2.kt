package ah

import androidx.compose.ui.unit.dp

/**
 * The glass toggle's knob layer (app.download.ToggleContent, kind 4): the knob moves along the track by the
 * [position] animatable's value (0 off, 1 on) times [travel] (dp). My reading of the layer block its caller
 * remembers from the two.
 */
class o_2(private val position: l1.c_2, private val travel: Float, private val kind: Int) : (s3.r0_2) -> Unit {
    override fun invoke(layer: s3.r0_2) {
        val fraction = (position.d() as? Float) ?: 0f
        layer.translationX = fraction * with(layer) { travel.dp.toPx() }
    }
}
