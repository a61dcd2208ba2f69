// Stand-in: material3's DropdownMenu (a) and DropdownMenuItem (b) under the minified holder u2.q_2, lowered
// form. a: (expanded, onDismissRequest, modifier, offset as packed DpOffset, scrollState, properties, shape,
// containerColor, tonalElevation, shadowElevation, content) with R8 having dropped border (always null);
// b: (text, onClick, modifier, leadingIcon, enabled, two style parameters that every caller defaults). The
// $default bits keep the original indexes; a defaulted parameter takes the real default. Hands on to material3.
package u2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

object q_2 {
    /** A packed DpOffset (x float bits high, y float bits low). */
    private fun dpOffset(packed: Long) =
        DpOffset(Float.fromBits((packed ushr 32).toInt()).dp, Float.fromBits(packed.toInt()).dp)

    @JvmStatic
    fun a(
        expanded: Boolean, onDismissRequest: Any?, modifier: Any?, offset: Long, scrollState: Any?, properties: Any?,
        shape: Any?, containerColor: Long, tonalElevation: Number, shadowElevation: Number, content: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = real(composer) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = action(onDismissRequest),
            modifier = modifier(modifier, defaults.dflt(2)),
            offset = if (defaults.dflt(3)) DpOffset(0.dp, 0.dp) else dpOffset(offset),
            scrollState = (if (defaults.dflt(4)) null else scrollState as? ScrollState) ?: rememberScrollState(),
            properties = (if (defaults.dflt(5)) null else properties as? PopupProperties) ?: PopupProperties(focusable = true),
            shape = (if (defaults.dflt(6)) null else shape as? Shape) ?: MenuDefaults.shape,
            containerColor = if (defaults.dflt(7)) MenuDefaults.containerColor else color(containerColor),
            tonalElevation = if (defaults.dflt(8)) MenuDefaults.TonalElevation else dp(tonalElevation),
            shadowElevation = if (defaults.dflt(9)) MenuDefaults.ShadowElevation else dp(shadowElevation),
            content = scoped<@Composable ColumnScope.() -> Unit>(content),
        )
    }

    @JvmStatic
    fun b(
        text: Any?, onClick: Any?, modifier: Any?, leadingIcon: Any?, enabled: Boolean, p5: Any?, p6: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = real(composer) {
        DropdownMenuItem(
            text = content<@Composable () -> Unit>(text),
            onClick = action(onClick),
            modifier = modifier(modifier, defaults.dflt(2)),
            leadingIcon = if (defaults.dflt(3) || leadingIcon == null) null else content<@Composable () -> Unit>(leadingIcon),
            enabled = defaults.dflt(5) || enabled,
        )
    }
}
