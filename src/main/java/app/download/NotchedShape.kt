package app.download

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * The wallpaper menu's surface shape (WallpaperSettingsContent): a rounded box with a small notch on
 * its top edge at [tipX] (px from the left; none when null), pointing at the button that opened it.
 */
class NotchedShape(private val cornerRadius: Dp, private val tipX: Float?, private val tipSize: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.toPx() }
        val path = Path().apply { addRoundRect(RoundRect(0f, 0f, size.width, size.height, CornerRadius(radius))) }
        val tip = tipX ?: return Outline.Generic(path)
        val half = with(density) { tipSize.toPx() }
        val x = tip.coerceIn(radius + half, size.width - radius - half)
        path.moveTo(x - half, 0f)
        path.lineTo(x, -half)
        path.lineTo(x + half, 0f)
        path.close()
        return Outline.Generic(path)
    }
}
