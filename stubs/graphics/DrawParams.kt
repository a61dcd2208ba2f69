// Stand-in: ui-graphics' draw parameters (CanvasDrawScope.DrawParams, which a scope's DrawContext reads and writes)
// under the readable names package graphics uses: drawParams() = the DrawContext of a DrawScope; density(),
// direction(), canvas(), size() and layer read it, setDensity/setDirection/setCanvas/setSize and layer write it.
// CanvasBridge.nativeCanvas = Canvas.nativeCanvas. Offset = TransformOrigin (DEFAULT = Center), with the
// GraphicsLayerScope setters setAlpha/setScaleX/setScaleY/setOrigin(packed).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

typealias Offset = TransformOrigin

val TransformOrigin.Companion.DEFAULT: Long get() = Center.packedValue

fun GraphicsLayerScope.setAlpha(value: Float) { alpha = value }
fun GraphicsLayerScope.setScaleX(value: Float) { scaleX = value }
fun GraphicsLayerScope.setScaleY(value: Float) { scaleY = value }
fun GraphicsLayerScope.setOrigin(packed: Long) { transformOrigin = TransformOrigin(packed) }

fun DrawScope.drawParams(): DrawContext = this.drawContext

fun DrawContext.density(): Density = this.density
fun DrawContext.direction(): LayoutDirection = this.layoutDirection
fun DrawContext.canvas(): Canvas = this.canvas
fun DrawContext.size(): Size = this.size
fun DrawContext.setDensity(value: Density) { density = value }
fun DrawContext.setDirection(value: LayoutDirection) { layoutDirection = value }
fun DrawContext.setCanvas(value: Canvas) { this.canvas = value }
fun DrawContext.setSize(value: Size) { size = value }
var DrawContext.layer: GraphicsLayer?
    get() = graphicsLayer
    set(value) { graphicsLayer = value }

object CanvasBridge {
    @JvmStatic fun nativeCanvas(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}
