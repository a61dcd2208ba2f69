// Stand-in: Compose UI types that package graphics names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class), ContentColor and ConnectionMonitor Shape interfaces (RectangleShape's type
// implements ContentColor); ClipModifiers.clip is Modifier.clip.
package graphics

typealias Brush = androidx.compose.ui.graphics.Brush

/** Shape under the name ChatPreviewContent gives RectangleShape (ColorUtils.RECTANGLE, an s3.o0_2, is one). */
interface ContentColor : androidx.compose.ui.graphics.Shape

/** Shape under the name SearchBarContent gives its field's clip. */
interface ConnectionMonitor : androidx.compose.ui.graphics.Shape

/** SolidColor from the raw color long of lowered code. */
fun SolidColor(color: Long): androidx.compose.ui.graphics.SolidColor = s3.w0_2(color)
fun SolidFill(color: Long): androidx.compose.ui.graphics.SolidColor = s3.w0_2(color)

/** ClipModifiers.clip = Modifier.clip(shape) (p3.g_2.c). */
object ClipModifiers {
    @JvmStatic fun clip(modifier: androidx.compose.ui.Modifier, shape: androidx.compose.ui.graphics.Shape): l3.r_2 = p3.g_2.c(modifier, shape)
}

object GraphicsModifiers {
    @JvmStatic fun graphicsLayer(modifier: androidx.compose.ui.Modifier, block: Function1<*, *>): l3.r_2 = s3.d0_2.s(modifier, block)
}

/** ColorValue: a boxed packed value (a Color or an Offset) kept in a state; the same boxing as app.geometry.ColorValue
 * (Java callers reach its static Offset helpers through this class). */
class ColorValue(packedValue: Long) : app.geometry.ColorValue(packedValue)
typealias GraphicsLayerScope = androidx.compose.ui.graphics.GraphicsLayerScope
typealias LayerScope = androidx.compose.ui.graphics.GraphicsLayerScope
