package menus

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The frosted menu surface (app.story.ComposeLambda kind 3): [content] on a [shape]d surface in [container] with the
 * translucent [overlay] layer over it and a [borderColor] edge ([borderWidth] Dp; 1 Dp when defaulted). [backdrop],
 * [blurRadius], [noiseAlpha] and [tint] describe the blur of what lies behind: the surface here is translucent
 * without blurring it (no file holds the backdrop capture).
 */
object GlassMenus {
    @JvmStatic
    fun surface(
        backdrop: effects.BackdropState, dark: Boolean, shape: Any?, modifier: Any?, elevation: Float, container: s3.w_2,
        overlay: s3.w_2, borderColor: Long, borderWidth: Float, blurRadius: Float, noiseAlpha: Float, tint: Any?,
        content: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        val body = (if (content is androidx.compose.runtime.internal.ComposableLambda) content else ComposeBridge.composable(content!!)) as @Composable () -> Unit
        val edge = if (defaults and (1 shl 8) != 0) 1f else borderWidth
        Surface(
            modifier = modifier as? Modifier ?: Modifier,
            shape = shape as? Shape ?: androidx.compose.ui.graphics.RectangleShape,
            color = container.real,
            shadowElevation = elevation.dp,
            border = if (edge > 0f) BorderStroke(edge.dp, s3.colorOf(borderColor)) else null,
        ) {
            Box(Modifier.background(overlay.real)) { body() }
        }
    }
}
