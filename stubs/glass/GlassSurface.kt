// Stand-in: a Haze glass surface under the readable name glass.GlassSurface, in the lowered form its callers use:
// (state, dark, shape, modifier, elevation, color, tint, borderColor, borderWidth, blurRadius, noise, highlight,
// content, composer, $changed, $changed1, $default), Dp values as Float dp, colours as s3.w_2 or packed Long, content
// a ComposableLambda. The surface is shadowed by [elevation] and clipped to [shape]; with a state it is a haze child
// (hh.b_2.b) tinted with [color] (translucent, in place of the blurred backdrop) and [tint], without one it is filled
// with them; then the [highlight] brush, a [borderWidth] border of [borderColor], and [content] on top. No blur (see
// hh/s_2.kt): [blurRadius] and [noise] are only recorded on the haze child node.
package glass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

@Suppress("UNUSED_PARAMETER")
fun GlassSurface(
    state: hh.s_2?, dark: Boolean, shape: Shape, modifier: Modifier, elevation: Float, color: s3.w_2, tint: s3.w_2,
    borderColor: Long, borderWidth: Float, blurRadius: Float, noise: Float, highlight: Brush?,
    content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = ComposeBridge.call(composer, changed) {
    Surface(state, dark, shape, modifier, elevation, Color(color.a.toULong()), Color(tint.a.toULong()),
        Color(borderColor.toULong()), borderWidth, blurRadius, noise, highlight, content)
}

@Composable
private fun Surface(
    state: hh.s_2?, dark: Boolean, shape: Shape, modifier: Modifier, elevation: Float, color: Color, tint: Color,
    borderColor: Color, borderWidth: Float, blurRadius: Float, noise: Float, highlight: Brush?,
    content: Function2<Composer, Int, Any?>,
) {
    var panel = modifier
        .shadow(elevation.dp, shape, clip = false, ambientColor = if (dark) Color.Black else Color.Black.copy(alpha = 0.2f))
        .clip(shape)
    panel = if (state != null) {
        val tints = listOf(hh.v_2(color.copy(alpha = 0.35f).value.toLong(), 0), hh.v_2(tint.value.toLong(), 0))
        panel.then(hh.b_2.b(Modifier, state) { node ->
            node as hh.i_2
            node.s0 = blurRadius
            node.t0 = noise
            node.Y0(tints)
        })
    } else {
        panel.background(color.copy(alpha = 0.35f)).background(tint)
    }
    if (highlight != null) panel = panel.background(highlight)
    if (borderWidth > 0f) panel = panel.border(borderWidth.dp, borderColor, shape)
    Box(modifier = panel) { content(currentComposer, 0) }
}
