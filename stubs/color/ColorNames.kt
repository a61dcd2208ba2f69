// Stand-in: Compose ui-graphics' Color under the readable names package color uses (Kotlin callers only):
// ColorValue holds Color constants and copy(alpha), Colors builds a Color from a packed ARGB Int or Long; each value
// IS the real androidx.compose.ui.graphics.Color.
package color

import androidx.compose.ui.graphics.Color

object ColorValue {
    val transparent: Color = Color.Transparent
    val black: Color = Color.Black

    /** color.copy(alpha). */
    fun withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}

object Colors {
    /** Color(argb: Int). */
    fun fromInt(argb: Int): Color = Color(argb)

    /** Color(argb: Long). */
    fun fromLong(argb: Long): Color = Color(argb)
}
