// Stand-in: ui-graphics' Color(argb) and SolidColor under the readable names ui.graphics.ColorUtils and SolidFill,
// handing on to s3 (the packed colour joins) and androidx.compose.ui.graphics.
package ui.graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import s3.colorOf

object ColorUtils {
    /** Color(argb) as a packed colour. */
    @JvmStatic fun color(argb: Long): Long = s3.d0_2.d(argb)
    /** The shape a background is drawn in where the caller passes none of its own (Modifier.background's default): RectangleShape. */
    @JvmField val defaultColor: androidx.compose.ui.graphics.Shape = s3.d0_2.b
}

/** SolidColor(color): a vector path's fill. */
fun SolidFill(color: Long): Brush = SolidColor(colorOf(color))
