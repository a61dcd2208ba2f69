// Stand-in: material3 composables and theme reads that R8 merged into u2.c5_2, in lowered form
// (parameters, composer, $changed, $default; a defaulted parameter takes the real default):
// n = MaterialTheme.colorScheme (as u2.x0_2), o = MaterialTheme.typography (as u2.c8_2), b = Button,
// g = IconButton, k = TextButton, i = OutlinedButton, f = HorizontalDivider, d = VerticalDivider, e = Snackbar(data, modifier). Hands on to material3.
package u2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object c5_2 {
    /** MaterialTheme.colorScheme */
    @JvmStatic
    fun n(composer: Composer): x0_2 {
        var scheme: x0_2? = null
        real(composer) { scheme = x0_2.of(MaterialTheme.colorScheme) }
        return scheme!!
    }

    /** MaterialTheme.typography */
    @JvmStatic
    fun o(composer: Composer): c8_2 {
        var typography: c8_2? = null
        real(composer) { typography = c8_2.of(MaterialTheme.typography) }
        return typography!!
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content) */
    @JvmStatic
    fun b(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = real(composer) {
        Button(
            onClick = action(onClick),
            modifier = modifier(modifier, defaults.dflt(1)),
            enabled = defaults.dflt(2) || enabled,
            shape = (if (defaults.dflt(3)) null else shape as? Shape) ?: ButtonDefaults.shape,
            colors = (if (defaults.dflt(4)) null else (colors as? d0_2)?.colors) ?: ButtonDefaults.buttonColors(),
            elevation = if (defaults.dflt(5)) ButtonDefaults.buttonElevation() else elevation as? androidx.compose.material3.ButtonElevation,
            border = if (defaults.dflt(6)) null else border as? BorderStroke,
            contentPadding = (if (defaults.dflt(7)) null else contentPadding as? PaddingValues) ?: ButtonDefaults.ContentPadding,
            interactionSource = if (defaults.dflt(8)) null else interactionSource as? MutableInteractionSource,
            content = scoped<@Composable RowScope.() -> Unit>(content),
        )
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content) */
    @JvmStatic
    fun g(
        onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = real(composer) {
        IconButton(
            onClick = action(onClick),
            modifier = modifier(modifier, defaults.dflt(1)),
            enabled = defaults.dflt(2) || enabled,
            colors = (if (defaults.dflt(3)) null else colors as? IconButtonColors) ?: IconButtonDefaults.iconButtonColors(),
            interactionSource = if (defaults.dflt(4)) null else interactionSource as? MutableInteractionSource,
            content = content<@Composable () -> Unit>(content),
        )
    }

    /**
     * TextButton(onClick, modifier, enabled, content). Of the style parameters (shape, colors, elevation,
     * border, contentPadding, interactionSource) three are left in the lowered form and every caller
     * passes them defaulted, so all six take their real defaults.
     */
    @JvmStatic
    fun k(
        onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, p5: Any?, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = real(composer) {
        TextButton(
            onClick = action(onClick),
            modifier = modifier(modifier, defaults.dflt(1)),
            enabled = defaults.dflt(2) || enabled,
            content = scoped<@Composable RowScope.() -> Unit>(content),
        )
    }

    /**
     * OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, content), lowered with all
     * parameters given (no $default); null style parameters take the real defaults.
     */
    @JvmStatic
    fun i(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        content: Any?, composer: Composer, changed: Int,
    ) = real(composer) {
        OutlinedButton(
            onClick = action(onClick),
            modifier = modifier(modifier),
            enabled = enabled,
            shape = shape as? Shape ?: ButtonDefaults.outlinedShape,
            colors = (colors as? d0_2)?.colors ?: ButtonDefaults.outlinedButtonColors(),
            elevation = elevation as? androidx.compose.material3.ButtonElevation,
            border = border as? BorderStroke ?: ButtonDefaults.outlinedButtonBorder(enabled),
            content = scoped<@Composable RowScope.() -> Unit>(content),
        )
    }

    /** The same OutlinedButton, for Kotlin @Composable callers with a trailing content lambda. */
    @Composable
    @JvmStatic
    fun i(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        content: @Composable RowScope.() -> Unit,
    ) = OutlinedButton(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        shape = shape as? Shape ?: ButtonDefaults.outlinedShape,
        colors = (colors as? d0_2)?.colors ?: ButtonDefaults.outlinedButtonColors(),
        elevation = elevation as? androidx.compose.material3.ButtonElevation,
        border = border as? BorderStroke ?: ButtonDefaults.outlinedButtonBorder(enabled),
        content = content,
    )

    /** Snackbar(snackbarData, modifier); R8 kept only these two, the rest take the real defaults. */
    @JvmStatic
    fun e(data: c7_2, modifier: Any?, composer: Composer, changed: Int) = real(composer) { Snackbar(data, modifier(modifier)) }

    /** HorizontalDivider(modifier, thickness, color) */
    @JvmStatic
    fun f(modifier: Any?, thickness: Number, color: Long, composer: Composer, changed: Int, defaults: Int) = real(composer) {
        HorizontalDivider(
            modifier(modifier, defaults.dflt(0)),
            if (defaults.dflt(1)) DividerDefaults.Thickness else dp(thickness),
            if (defaults.dflt(2)) DividerDefaults.color else color(color),
        )
    }

    /** VerticalDivider(modifier, thickness, color) */
    @JvmStatic
    fun d(modifier: Any?, thickness: Number, color: Long, composer: Composer, changed: Int, defaults: Int) = real(composer) {
        VerticalDivider(
            modifier(modifier, defaults.dflt(0)),
            if (defaults.dflt(1)) DividerDefaults.Thickness else dp(thickness),
            if (defaults.dflt(2)) DividerDefaults.color else color(color),
        )
    }
}
