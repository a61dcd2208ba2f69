// Stand-in: Compose ui-graphics Color names (the boxed Color, Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under the readable names package s3 uses; each hands on to the minified
// join in s3 (see there), which hands on to androidx.compose.ui.graphics.
package s3

/** Color2: the boxed Color under this name (s3.w_2 is one; Color2(value) boxes a raw color); its companion holds the Color constants and helpers by name. */
interface Color2 {
    companion object {
        @JvmField val White: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        /** The content color on the app's filled buttons (label and spinner): White. */
        @JvmField val buttonContent: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        /** The shade of shadows and faint strokes (a chip's): Black. */
        @JvmField val shadeColor: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
        /** The content colour on a dark (selected) chip, its stroke's base: White. */
        @JvmField val contentColor: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        @JvmField val colorUnspecified: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
        /** Color.copy(alpha). */
        @JvmStatic fun copy(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
        /** Color.copy(alpha). */
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
    }
}

fun Color2(value: Long): s3.w_2 = s3.w_2(value)

/** ColorConstants: Color constants by name (the story media picker's confirm label: [buttonContent], White). */
object ColorConstants {
    @JvmField val buttonContent: Long = Color2.buttonContent
}

/** ColorUtils: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object ColorUtils {
    /** Color(argb). */
    @JvmStatic fun color(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun color(argb: Int): Long = s3.d0_2.c(argb)
    /** Color(argb). */
    @JvmStatic fun colorOf(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun colorOf(argb: Int): Long = s3.d0_2.c(argb)
    /** Color(argb). */
    @JvmStatic fun fromArgb(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun fromArgb(argb: Int): Long = s3.d0_2.c(argb)
    /** Color(argb). */
    @JvmStatic fun toColor(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun toColor(argb: Int): Long = s3.d0_2.c(argb)
}
