// Stand-in: material3's Icon under the minified holder u2.c2_2 (b), lowered form
// (icon, contentDescription, modifier, tint, composer, $changed, $default); the icon is an ImageVector,
// a Painter or an ImageBitmap. A defaulted tint is the real default, LocalContentColor. Hands on to
// androidx.compose.material3.Icon.
package u2

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

object c2_2 {
    @JvmStatic
    fun b(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        real(composer) {
            val mod = modifier(modifier, defaults.dflt(2))
            val color = if (defaults.dflt(3)) LocalContentColor.current else color(tint)
            when (icon) {
                is ImageVector -> Icon(icon, contentDescription, mod, color)
                is Painter -> Icon(icon, contentDescription, mod, color)
                is ImageBitmap -> Icon(icon, contentDescription, mod, color)
                else -> error("Icon: not an ImageVector, Painter or ImageBitmap: $icon")
            }
        }
}
