package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import hh.BlurState

/**
 * A frosted-glass panel: a shadowed [shape] filled with [tint] over [color], a hairline border,
 * and the [content] on top. The blur of what lies behind ([blurState], [blurRadius], [noise])
 * would come from Haze, which has no build served here for this Compose line (see stubs/hh), so
 * the panel shows its translucent fill without blur. [highlight], when given, is drawn over the
 * fill (a sheen).
 */
@Composable
fun GlassSurface(
    blurState: BlurState?,
    dark: Boolean,
    shape: Shape,
    modifier: Modifier,
    elevation: Dp,
    color: Color,
    tint: Color,
    borderColor: Color,
    borderWidth: Dp,
    blurRadius: Dp,
    noise: Float,
    highlight: Brush?,
    content: @Composable () -> Unit,
) {
    var panel = modifier
        .shadow(elevation, shape, clip = false, ambientColor = if (dark) Color.Black else Color.Black.copy(alpha = 0.2f))
        .clip(shape)
        .background(color.copy(alpha = 0.35f))
        .background(tint)
    if (highlight != null) panel = panel.background(highlight)
    if (borderWidth > 0.dp) panel = panel.border(borderWidth, borderColor, shape)
    Box(modifier = panel) { content() }
}
