// Stand-in: a Haze glass surface under the readable name app.haze.HazeSurface: a haze child (hh.b_2.b) of [hazeState]
// clipped to [shape], tinted with [backgroundColor] (translucent, in place of the blurred backdrop) and [tint], with a
// [borderWidth] border of [borderColor] and [content] on top. No blur (see hh/s_2.kt): [blurRadius] and
// [noiseFactor] are only recorded on the haze child node, as Haze's own child keeps them; [isDark] makes the
// backdrop tint a little denser, as Haze's dark styles are.
package app.haze

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState

@Composable
fun HazeSurface(
    hazeState: HazeState,
    isDark: Boolean,
    shape: Shape,
    modifier: Modifier,
    borderWidth: Dp,
    backgroundColor: Color,
    tint: Color,
    borderColor: Color,
    blurRadius: Dp,
    noiseFactor: Float,
    content: @Composable () -> Unit,
) {
    val tints = listOf(
        hh.v_2(backgroundColor.copy(alpha = if (isDark) 0.45f else 0.35f).value.toLong(), 0),
        hh.v_2(tint.value.toLong(), 0),
    )
    var surface = modifier.clip(shape).then(
        hh.b_2.b(Modifier, hazeState) { node ->
            node as hh.i_2
            node.s0 = blurRadius.value
            node.t0 = noiseFactor
            node.Y0(tints)
        }
    )
    if (borderWidth > 0.dp) surface = surface.border(borderWidth, borderColor, shape)
    Box(modifier = surface) { content() }
}
