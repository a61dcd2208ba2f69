// Stand-in: a Haze glass surface under the readable name components.BlurSurface: a haze child (hh.b_2.b) of
// [state], clipped to [shape] with [elevation] as its shadow, tinted with [color] (translucent, in place of the
// blurred backdrop) and [tint], with [content] on top. No blur (see hh/s_2.kt): [blurRadius] (dp) and
// [noiseAlpha] are only recorded on the haze child node, as Haze's own child keeps them.
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import blur.BlurState

@Composable
fun BlurSurface(
    state: BlurState,
    dark: Boolean,
    shape: Shape,
    modifier: Modifier,
    elevation: Dp,
    color: Color,
    tint: Color,
    blurRadius: Int,
    noiseAlpha: Float,
    content: @Composable () -> Unit,
) {
    val tints = listOf(hh.v_2(color.copy(alpha = 0.35f).value.toLong(), 0), hh.v_2(tint.value.toLong(), 0))
    val child = hh.b_2.b(Modifier, state) { node ->
        node as hh.i_2
        node.s0 = blurRadius.toFloat()
        node.t0 = noiseAlpha
        node.Y0(tints)
    }
    val surface = modifier
        .shadow(elevation, shape, clip = false, ambientColor = if (dark) Color.Black else Color.Black.copy(alpha = 0.2f))
        .clip(shape)
        .then(child)
    Box(modifier = surface) { content() }
}
