// Stand-in: material3's Button under the readable holder app.buttons.ButtonComposables, lowered without the border,
// content padding and interaction source arguments (onClick, modifier, enabled, shape, colors, elevation, content);
// hands on to u2.c5_2.b, where those three take their real defaults.
package app.buttons

import androidx.compose.runtime.Composer

object ButtonComposables {
    @JvmStatic fun button(onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
        u2.c5_2.b(onClick, modifier, enabled, shape, colors, elevation, null, null, null, content, composer, changed, defaults or 0x1c0)
}
