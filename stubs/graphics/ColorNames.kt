// Stand-in: Compose ui-graphics Color names (the boxed Color, Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under the readable names package graphics uses; each hands on to the minified
// join in s3 (see there), which hands on to androidx.compose.ui.graphics.
package graphics

/** Color2: the boxed Color under this name (s3.w_2 is one; Color2(value) boxes a raw color); its companion holds the Color constants and helpers by name. */
interface Color2 {
    companion object {
        @JvmField val Black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
        /** An icon's tint left unset (Color.Unspecified: the icon's own colours). */
        @JvmField val defaultColor: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
        /** An icon's tint left unset (Color.Unspecified), as app.media.ComposeLambdaFunction kind 27 tints its Close icon. */
        @JvmField val defaultTint: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
        @JvmField val Unspecified: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
        @JvmField val WHITE: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        @JvmField val White: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        @JvmField val b: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
        @JvmField val black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
        /** The text colour on the dark leave banner (ChannelLeaveContent kind 1, whose countdown track is white at 0.28): white. */
        @JvmField val primaryText: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        @JvmField val blue: Long = androidx.compose.ui.graphics.Color.Blue.value.toLong()
        /** Color.copy(alpha). */
        @JvmStatic fun c(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
        /** Color.copy(alpha). */
        @JvmStatic fun copy(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
        /** Color.copy(alpha). */
        @JvmStatic fun copyAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
        /** Color.copy(alpha). */
        @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
        @JvmField val cyan: Long = androidx.compose.ui.graphics.Color.Cyan.value.toLong()
        /** Color.toString. */
        @JvmStatic fun describe(color: Long): String = s3.w_2.i(color)
        /** Color's $stable marker, which the Compose compiler sets to 0 on stable classes. */
        @JvmField val stable: Int = 0
        @JvmField val green: Long = androidx.compose.ui.graphics.Color.Green.value.toLong()
        @JvmField val magenta: Long = androidx.compose.ui.graphics.Color.Magenta.value.toLong()
        @JvmField val red: Long = androidx.compose.ui.graphics.Color.Red.value.toLong()
        @JvmField val transparent: Long = androidx.compose.ui.graphics.Color.Transparent.value.toLong()
        @JvmField val white: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        /** Color.copy(alpha). */
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
        @JvmField val yellow: Long = androidx.compose.ui.graphics.Color.Yellow.value.toLong()
        /** Material 3's baseline primary and onSurface (lightColorScheme()), read as constants (app.ui.ContentLambda). */
        @JvmField val primary: Long = androidx.compose.material3.lightColorScheme().primary.value.toLong()
        @JvmField val onSurface: Long = androidx.compose.material3.lightColorScheme().onSurface.value.toLong()
    }
}

fun Color2(value: Long): s3.w_2 = s3.w_2(value)

/** Tint: the boxed Color under the name app.story.ComposeLambda gives it (Tint(value) boxes a raw color; its companion is Color2's). */
typealias Tint = Color2

fun Tint(value: Long): s3.w_2 = s3.w_2(value)

/** Tints: ColorUtils under that name (fromArgb). */
typealias Tints = ColorUtils

/** SolidColor(color): a one-colour Brush (a text field's cursor). */
fun SolidBrush(color: Long): androidx.compose.ui.graphics.Brush = androidx.compose.ui.graphics.SolidColor(s3.colorOf(color))

/** ColorUtils: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object ColorUtils {
    /** RectangleShape. */
    @JvmField val RECTANGLE: s3.o0_2 = s3.d0_2.b
    /** RectangleShape. */
    @JvmField val RectangleShape: s3.o0_2 = s3.d0_2.b
    /** Color(argb). */
    @JvmStatic fun argb(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun argb(argb: Int): Long = s3.d0_2.c(argb)
    /** RectangleShape. */
    @JvmField val b: s3.o0_2 = s3.d0_2.b
    /** Color(argb). */
    @JvmStatic fun color(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun color(argb: Int): Long = s3.d0_2.c(argb)
    /** Color(argb). */
    @JvmStatic fun colorOf(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun colorOf(argb: Int): Long = s3.d0_2.c(argb)
    /** RectangleShape. */
    @JvmField val defaultShape: s3.o0_2 = s3.d0_2.b
    /** Color(argb). */
    @JvmStatic fun fromArgb(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun fromArgb(argb: Int): Long = s3.d0_2.c(argb)
    /** Color(argb). */
    @JvmStatic fun fromLong(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun fromLong(argb: Int): Long = s3.d0_2.c(argb)
    /** Modifier.graphicsLayer(block). */
    @JvmStatic fun graphicsLayer(modifier: androidx.compose.ui.Modifier, block: Function1<*, *>): l3.r_2 = s3.d0_2.s(modifier, block)
    /** Modifier.graphicsLayer(block). */
    @JvmStatic fun layer(modifier: androidx.compose.ui.Modifier, block: Function1<*, *>): l3.r_2 = s3.d0_2.s(modifier, block)
    /** lerp(start, stop, fraction). */
    @JvmStatic fun lerp(fraction: Float, start: Long, stop: Long): Long = s3.d0_2.w(fraction, start, stop)
    /** RectangleShape. */
    @JvmField val rectangleShape: s3.o0_2 = s3.d0_2.b
    /** Color(argb). */
    @JvmStatic fun toColor(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun toColor(argb: Int): Long = s3.d0_2.c(argb)
}

/** Colors: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object Colors {
    @JvmField val black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
    /** The base (scrim) colour a story page's drag-to-dismiss backdrop fades: black (judgement from its use). */
    @JvmField val BASE: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
    /** The fill of material icon paths, SolidColor(Color.Black). */
    @JvmField val iconFill: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
    /** Color(argb). */
    @JvmStatic fun fromArgb(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun fromArgb(argb: Int): Long = s3.d0_2.c(argb)
    @JvmField val white: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
    /** The media send bar's badge border while the bar is not highlighted: Color.Transparent (judgement from its use). */
    @JvmField val inactiveBorder: Long = androidx.compose.ui.graphics.Color.Transparent.value.toLong()
    /** Color.copy(alpha). */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
}

/** ColorFunctions: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object ColorFunctions {
    /** Color(argb). */
    @JvmStatic fun colorOf(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun colorOf(argb: Int): Long = s3.d0_2.c(argb)
    /** RectangleShape. */
    @JvmField val rectangleShape: s3.o0_2 = s3.d0_2.b
}

/** ColorFactory: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object ColorFactory {
    /** Color(argb). */
    @JvmStatic fun fromArgb(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun fromArgb(argb: Int): Long = s3.d0_2.c(argb)
    /** Color(x, y, z, alpha, colorSpace): a colour of those components in that colour space (e.g. Oklab). */
    @JvmStatic fun fromComponents(x: Float, y: Float, z: Float, alpha: Float, colorSpace: androidx.compose.ui.graphics.colorspace.ColorSpace): Long =
        androidx.compose.ui.graphics.Color(x, y, z, alpha, colorSpace).value.toLong()
}

/** ColorConversions: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object ColorConversions {
    /** Color(argb). */
    @JvmStatic fun color(argb: Long): Long = s3.d0_2.d(argb)
    @JvmStatic fun color(argb: Int): Long = s3.d0_2.c(argb)
}

/** ColorAlpha: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object ColorAlpha {
    /** Color.copy(alpha). */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
}

/** PackedColor: the Color helpers (Color(argb), copy, constants, RectangleShape, graphicsLayer, lerp) under this name. */
object PackedColor {
    /** Color.copy(alpha). */
    @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
    /** Color.convert(colorSpace) of a packed colour. */
    @JvmStatic fun convert(color: Long, colorSpace: androidx.compose.ui.graphics.colorspace.ColorSpace): Long =
        androidx.compose.ui.graphics.Color(color.toULong()).convert(colorSpace).value.toLong()
    /** The boxed Color of a packed colour (PackedColor(value)). */
    operator fun invoke(color: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(color.toULong())
}

/** LayerModifiers: Modifier.graphicsLayer(block) under this name. */
object LayerModifiers {
    @JvmStatic fun withLayer(modifier: androidx.compose.ui.Modifier, block: Function1<*, *>): l3.r_2 = s3.d0_2.s(modifier, block)
}
