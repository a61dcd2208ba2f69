package wallpaper

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

/** The wallpaper's modifier: blurred by [radius] dp while [active] (a guess: the value's use is not shown), else as it is. */
object WallpaperEffects {
    @JvmStatic
    fun wallpaperEffect(radius: Float, modifier: Modifier, active: Boolean): Modifier =
        if (active && radius > 0f) modifier.blur(radius.dp) else modifier
}
