// Stand-in: material3's TextButton under the readable holder app.button.ButtonComposables, lowered without the
// content padding argument (onClick, modifier, enabled, two style slots, content); hands on to u2.c5_2.k.
// alertDialog is material3's AlertDialog in lowered form (all fourteen parameters, two changed ints, the default mask).
package app.button

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties
import u2.action
import u2.content
import u2.dflt
import u2.modifier
import u2.real

object ButtonComposables {
    @JvmStatic fun textButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
        u2.c5_2.k(onClick, modifier, enabled, p3, p4, null, content, composer, changed, defaults)

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content): content without a RowScope. */
    @JvmStatic fun IconButton(onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
        u2.c5_2.g(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)

    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor,
     * iconContentColor, titleContentColor, textContentColor, tonalElevation, properties); a defaulted parameter (bit
     * of [defaults]) takes the real default, colours arrive as raw 64-bit values.
     */
    @JvmStatic fun alertDialog(
        onDismiss: Any?, confirmButton: Any?, modifier: Any?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?,
        shape: Any?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
        tonalElevation: Float, properties: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = real(composer) {
        AlertDialog(
            onDismissRequest = action(onDismiss),
            confirmButton = content<@Composable () -> Unit>(confirmButton),
            modifier = modifier(modifier, defaults.dflt(2)),
            dismissButton = if (defaults.dflt(3) || dismissButton == null) null else content<@Composable () -> Unit>(dismissButton),
            icon = if (defaults.dflt(4) || icon == null) null else content<@Composable () -> Unit>(icon),
            title = if (defaults.dflt(5) || title == null) null else content<@Composable () -> Unit>(title),
            text = if (defaults.dflt(6) || text == null) null else content<@Composable () -> Unit>(text),
            shape = (if (defaults.dflt(7)) null else shape as? Shape) ?: AlertDialogDefaults.shape,
            containerColor = if (defaults.dflt(8)) AlertDialogDefaults.containerColor else Color(containerColor.toULong()),
            iconContentColor = if (defaults.dflt(9)) AlertDialogDefaults.iconContentColor else Color(iconContentColor.toULong()),
            titleContentColor = if (defaults.dflt(10)) AlertDialogDefaults.titleContentColor else Color(titleContentColor.toULong()),
            textContentColor = if (defaults.dflt(11)) AlertDialogDefaults.textContentColor else Color(textContentColor.toULong()),
            tonalElevation = if (defaults.dflt(12)) AlertDialogDefaults.TonalElevation else Dp(tonalElevation),
            properties = (if (defaults.dflt(13)) null else properties as? DialogProperties) ?: DialogProperties(),
        )
    }
}
