// Stand-in: Compose ui-graphics Color names (the boxed Color, Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under the readable names package app.graphics uses; each hands on to the minified
// join in s3 (see there), which hands on to androidx.compose.ui.graphics.
package app.graphics

/** Color2: the boxed Color under this name (s3.w_2 is one; Color2(value) boxes a raw color); its companion holds the Color constants and helpers by name. */
interface Color2 {
    companion object {
        @JvmField val b: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
        /** Color.Black under the name ScreenContentLambda2's round chip tints at 0.07 alpha (inferred: a faint dark chip). */
        @JvmField val Base: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
        @JvmField val black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
        /** The app's blue accent (0xFF2AABEE, as the glass composer's send button), which the reaction row's toggle tints at 0.11 alpha. */
        @JvmField val accentColor: Long = androidx.compose.ui.graphics.Color(0xFF2AABEE).value.toLong()
        /** The call screens' light-blue accent (0xFF79C8FF), as their "Allow camera" and "Leave only" texts show it. */
        @JvmField val highlight: Long = androidx.compose.ui.graphics.Color(0xFF79C8FF).value.toLong()
        /** The text colour over the dark channel preview: white. */
        @JvmField val foreground: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        /** Color.copy(alpha). */
        @JvmStatic fun c(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
        /** Color.copy(alpha). */
        @JvmStatic fun copyAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
        /** Color.copy(alpha). */
        @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
        /** The default content colour of a filled button (Color.Unspecified: buttonColors then takes the theme's). */
        @JvmField val defaultContent: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
        @JvmField val transparent: Long = androidx.compose.ui.graphics.Color.Transparent.value.toLong()
        @JvmField val white: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        /** Material's scrim colour (black), which dimmed sheets lay at an alpha (PatternStatusContent's 0.36). */
        @JvmField val SCRIM_COLOR: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
        /** The surface of a light sheet or card: white. */
        @JvmField val SURFACE_COLOR: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        /** Color.copy(alpha). */
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
    }
}

fun Color2(value: Long): s3.w_2 = s3.w_2(value)

/** A gradient brush of boxed colours: package graphics' look-alike. */
typealias GradientBrush = graphics.GradientBrush

/** ColorUtils: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object ColorUtils {
    /** RectangleShape. */
    @JvmField val RECTANGLE: s3.o0_2 = s3.d0_2.b
    /** RectangleShape, the shape a background(modifier, color, shape) call takes. */
    @JvmField val Background: s3.o0_2 = s3.d0_2.b
    /** Color(argb). */
    @JvmStatic fun argb(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun argb(argb: Int): Long = s3.d0_2.c(argb)
    /** RectangleShape. */
    @JvmField val b: s3.o0_2 = s3.d0_2.b
    /** Color(argb). */
    @JvmStatic fun color(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun color(argb: Int): Long = s3.d0_2.c(argb)
    /** RectangleShape. */
    @JvmField val defaultShape: s3.o0_2 = s3.d0_2.b
    /** Color(argb). */
    @JvmStatic fun fromArgb(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun fromArgb(argb: Int): Long = s3.d0_2.c(argb)
    /** Modifier.graphicsLayer(block). */
    @JvmStatic fun graphicsLayer(modifier: androidx.compose.ui.Modifier, block: Function1<*, *>): l3.r_2 = s3.d0_2.s(modifier, block)
    /** lerp(start, stop, fraction). */
    @JvmStatic fun lerp(fraction: Float, start: Long, stop: Long): Long = s3.d0_2.w(fraction, start, stop)
    /** RectangleShape. */
    @JvmField val rectangleShape: s3.o0_2 = s3.d0_2.b
    /** TransformOrigin(pivotFractionX, pivotFractionY), packed as lowered code passes it. */
    @JvmStatic fun tint(pivotFractionX: Float, pivotFractionY: Float): Long =
        (pivotFractionX.toRawBits().toLong() shl 32) or (pivotFractionY.toRawBits().toLong() and 0xffffffffL)
}

/** Colors: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object Colors {
    @JvmField val black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
    /** Color(argb). */
    @JvmStatic fun fromArgb(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun fromArgb(argb: Int): Long = s3.d0_2.c(argb)
}

/** ColorValues: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object ColorValues {
    @JvmField val transparent: Long = androidx.compose.ui.graphics.Color.Transparent.value.toLong()
    /** Color.copy(alpha). */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
}

/** PackedColor: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object PackedColor {
    /** Color.copy(alpha). */
    @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
    /** A packed Color boxed (s3.w_2), as Kotlin callers write PackedColor(color). */
    operator fun invoke(color: Long): s3.w_2 = s3.w_2(color)
}

/** Color.copy(alpha) as a top-level name (Kotlin callers import app.graphics.copyColor). */
fun copyColor(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
