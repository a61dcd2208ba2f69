// Stand-in: Compose UI types that package app.graphics names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class). BitmapImage makes an ImageBitmap of a Bitmap.
package app.graphics

import androidx.compose.ui.graphics.asImageBitmap

typealias Brush = androidx.compose.ui.graphics.Brush
typealias Painter = androidx.compose.ui.graphics.painter.Painter

/** SolidColor from the raw color long of lowered code. */
fun SolidColor(color: Long): androidx.compose.ui.graphics.SolidColor = s3.w0_2(color)

/** The boxed Offset under this name (packedValue); width/height read a packed size. */
class Offset(@JvmField val packedValue: Long) {
    override fun equals(other: Any?) = other is Offset && other.packedValue == packedValue
    override fun hashCode() = packedValue.hashCode()

    companion object {
        @JvmStatic fun width(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
        @JvmStatic fun height(packed: Long): Float = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
    }
}
typealias GraphicsLayerScope = androidx.compose.ui.graphics.GraphicsLayerScope
typealias ColorFilter = androidx.compose.ui.graphics.ColorFilter
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
typealias DrawingScope = androidx.compose.ui.graphics.drawscope.DrawScope
/** Accompanist's DrawablePainter (any Drawable as a Painter). */
typealias DrawablePainter = com.google.accompanist.drawablepainter.DrawablePainter

/** A Bitmap as an ImageBitmap. */
fun BitmapImage(bitmap: android.graphics.Bitmap): androidx.compose.ui.graphics.ImageBitmap = bitmap.asImageBitmap()
typealias LayerScope = androidx.compose.ui.graphics.GraphicsLayerScope
/** The cursor handle's image (ActionLambda2 kind 0 draws it) and its tint filter. */
typealias PathShape = androidx.compose.ui.graphics.ImageBitmap
typealias PaintBrush = androidx.compose.ui.graphics.ColorFilter
