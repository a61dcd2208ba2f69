// Stand-in: material3's Surface under the minified holder u2.r7_2, lowered form: a = Surface(modifier,
// shape, color, contentColor, tonalElevation, shadowElevation, border, content), b = the clickable
// Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation, border,
// interactionSource, content). A defaulted parameter takes the real default. Hands on to material3.
package u2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object r7_2 {
    @JvmStatic
    fun a(
        modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number,
        border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = real(composer) {
        val surfaceColor = if (defaults.dflt(2)) MaterialTheme.colorScheme.surface else color(color)
        Surface(
            modifier = modifier(modifier, defaults.dflt(0)),
            shape = (if (defaults.dflt(1)) null else shape as? Shape) ?: RectangleShape,
            color = surfaceColor,
            contentColor = if (defaults.dflt(3)) contentColorFor(surfaceColor) else color(contentColor),
            tonalElevation = if (defaults.dflt(4)) 0.dp else dp(tonalElevation),
            shadowElevation = if (defaults.dflt(5)) 0.dp else dp(shadowElevation),
            border = if (defaults.dflt(6)) null else border as? BorderStroke,
            content = content<@Composable () -> Unit>(content),
        )
    }

    /**
     * [a] as a @Composable Kotlin caller writes it (DropdownMenuContent2), without the composer and its masks:
     * a content colour of 0 (none given) takes the real default.
     */
    @Composable
    @JvmStatic
    fun a(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?) =
        a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, currentComposer, 0, if (contentColor == 0L) 8 else 0)

    @JvmStatic
    fun b(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, color: Long, contentColor: Long,
        tonalElevation: Number, shadowElevation: Number, border: Any?, interactionSource: Any?, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = real(composer) {
        val surfaceColor = if (defaults.dflt(4)) MaterialTheme.colorScheme.surface else color(color)
        Surface(
            onClick = action(onClick),
            modifier = modifier(modifier, defaults.dflt(1)),
            enabled = defaults.dflt(2) || enabled,
            shape = (if (defaults.dflt(3)) null else shape as? Shape) ?: RectangleShape,
            color = surfaceColor,
            contentColor = if (defaults.dflt(5)) contentColorFor(surfaceColor) else color(contentColor),
            tonalElevation = if (defaults.dflt(6)) 0.dp else dp(tonalElevation),
            shadowElevation = if (defaults.dflt(7)) 0.dp else dp(shadowElevation),
            border = if (defaults.dflt(8)) null else border as? BorderStroke,
            interactionSource = if (defaults.dflt(9)) null else interactionSource as? MutableInteractionSource,
            content = content<@Composable () -> Unit>(content),
        )
    }
}
