// Stand-in: Compose ui-graphics Canvas under the readable names package s3 uses: GraphicsCanvas IS a
// compose Canvas (an interface extending androidx.compose.ui.graphics.Canvas; GraphicsCanvasJoin wraps a
// real one), and AppState.toCanvas = Canvas.nativeCanvas, the android.graphics.Canvas it draws on.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s3

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

interface GraphicsCanvas : Canvas

class GraphicsCanvasJoin private constructor(@JvmField val real: Canvas) : GraphicsCanvas, Canvas by real {
    companion object {
        @JvmStatic fun wrap(canvas: Canvas): GraphicsCanvas = canvas as? GraphicsCanvas ?: GraphicsCanvasJoin(canvas)
    }
}

object AppState {
    @JvmStatic fun toCanvas(canvas: Canvas): android.graphics.Canvas =
        ((canvas as? GraphicsCanvasJoin)?.real ?: canvas).nativeCanvas
}

// The compose Paint (AndroidPaint) under the members R8 left in CanvasDrawScope's stroke setup (the text field's
// cursor, app.story.DisposableEffectLambda case 1): a = the framework Paint, m = style, c = alpha, d/f = colorFilter,
// b/d(int) = blendMode, l = strokeWidth, a()/j = strokeCap, b()/k = strokeJoin, e/h = pathEffect, g = filterQuality;
// ints are the value classes' values. Canvas.d(start, end, paint) = drawLine with packed Offsets; Brush.a(alpha,
// size, paint) = applyTo(size, paint, alpha).
val androidx.compose.ui.graphics.Paint.a: android.graphics.Paint get() = asFrameworkPaint()
fun androidx.compose.ui.graphics.Paint.m(style: Int) { this.style = if (style == 1) androidx.compose.ui.graphics.PaintingStyle.Stroke else androidx.compose.ui.graphics.PaintingStyle.Fill }
fun androidx.compose.ui.graphics.Paint.c(alpha: Float) { this.alpha = alpha }
val androidx.compose.ui.graphics.Paint.d: androidx.compose.ui.graphics.ColorFilter? get() = colorFilter
fun androidx.compose.ui.graphics.Paint.f(filter: androidx.compose.ui.graphics.ColorFilter?) { colorFilter = filter }
val androidx.compose.ui.graphics.Paint.b: Int get() = blendMode.value
fun androidx.compose.ui.graphics.Paint.d(mode: Int) { blendMode = androidx.compose.ui.graphics.BlendMode(mode) }
fun androidx.compose.ui.graphics.Paint.l(width: Float) { strokeWidth = width }
fun androidx.compose.ui.graphics.Paint.a(): Int = strokeCap.value
fun androidx.compose.ui.graphics.Paint.j(cap: Int) { strokeCap = androidx.compose.ui.graphics.StrokeCap(cap) }
fun androidx.compose.ui.graphics.Paint.b(): Int = strokeJoin.value
fun androidx.compose.ui.graphics.Paint.k(join: Int) { strokeJoin = androidx.compose.ui.graphics.StrokeJoin(join) }
val androidx.compose.ui.graphics.Paint.e: androidx.compose.ui.graphics.PathEffect? get() = pathEffect
fun androidx.compose.ui.graphics.Paint.h(effect: androidx.compose.ui.graphics.PathEffect?) { pathEffect = effect }
fun androidx.compose.ui.graphics.Paint.g(quality: Int) { filterQuality = androidx.compose.ui.graphics.FilterQuality(quality) }
fun Canvas.d(start: Long, end: Long, paint: androidx.compose.ui.graphics.Paint) =
    drawLine(androidx.compose.ui.geometry.Offset(start), androidx.compose.ui.geometry.Offset(end), paint)
fun androidx.compose.ui.graphics.Brush.a(alpha: Float, size: Long, paint: androidx.compose.ui.graphics.Paint) =
    applyTo(androidx.compose.ui.geometry.Size(size), paint, alpha)
