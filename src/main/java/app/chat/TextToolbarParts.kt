package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color

/**
 * The text tool's background choice for a label, by ordinal as the toolbar's fill button colours it
 * (AnimatedTabContent): Plain on the neutral dark button, Translucent on the half-clear one, Filled in the
 * text colour itself. The toolbar (SettingsToggleContent) holds it as its `settings`.
 */
enum class ToolbarSettings : LabelBackground { Plain, Translucent, Filled }

/** The text toolbar's composable lambdas that capture nothing (AnimatedTabContent's swatches and extra button). */
object TabComposables {
    /** A preset swatch's content: the swatch is its surface (colour, size and ring), so the content draws nothing. */
    @JvmField
    val swatchContent: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
        if (!composer.T(changed and 1, (changed and 3) != 2)) composer.W()
    }, false, 1184431066)

    /** The extra button's content (shown while the toolbar is not enabled): a white reset mark, as its onReset click. */
    @JvmField
    val extraButtonContent: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
        x2.ComposeBridge.call(composer, changed) { Icon(Icons.Filled.Refresh, contentDescription = "Reset", tint = Color.White) }
    }, false, -1419651807)
}
