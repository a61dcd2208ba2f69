// Stand-in: Compose ui-graphics' Brush companion under the minified name ud.e_2. G is its gradient
// factory with R8's $default mask, as its two callers (ProgramScreenContent, WallpaperPageContent) use
// it for a full-size scrim from top to bottom: Brush.verticalGradient(colors, startY, endY, tileMode).
package ud

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode

object e_2 {
    /**
     * verticalGradient(colors, boxed s3.w_2 or real Colors, startY, endY): mask bit 1 = startY default (0), bit 2 =
     * endY default (the full height), bit 3 = tileMode default (Clamp).
     */
    @JvmStatic
    fun G(colors: List<*>, startY: Float, endY: Float, mask: Int): Brush = Brush.verticalGradient(
        colors.map { (it as? s3.w_2)?.real ?: it as androidx.compose.ui.graphics.Color },
        if (mask and 2 != 0) 0f else startY,
        if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY,
        TileMode.Clamp,
    )
}
