// Stand-in: Compose ui-graphics Path under minified names: s3.i_2 is the Android Path (a real
// androidx.compose.ui.graphics.Path by delegation to AndroidPath over the same android.graphics.Path in
// field a; field b is the RectF it reuses), with the minified members c close, d cubicTo, f lineTo,
// g moveTo, j quadraticTo, l(fillType) = fillType. s3.l holds the merged helpers a() = Path() and
// b(message) = throwIllegalArgumentException. s3.b0 IS GraphicsContext.
package s3

import androidx.compose.ui.graphics.toComposePathEffect
import android.graphics.RectF
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType

class i_2(@JvmField val a: android.graphics.Path = android.graphics.Path()) : Path by AndroidPath(a) {
    @JvmField var b: RectF? = null

    fun c() = close()
    fun d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = cubicTo(x1, y1, x2, y2, x3, y3)
    fun f(x: Float, y: Float) = lineTo(x, y)
    fun g(x: Float, y: Float) = moveTo(x, y)
    fun j(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)
    /** quadraticBezierTo, the older name of quadraticTo. */
    fun i(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)
    fun l(fillType: Int) {
        this.fillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero
    }
}

object l {
    @JvmStatic fun a(): i_2 = i_2()
    @JvmStatic fun b(message: String): Nothing = throw IllegalArgumentException(message)
}

/** GraphicsContext (the real one, as LocalGraphicsContext hands it out). */
typealias b0 = androidx.compose.ui.graphics.GraphicsContext

/** A platform path effect (a DashPathEffect ...) as the Compose PathEffect a stroke takes (DashedCanvasDraw's PathEffectHolder). */
fun PathEffectHolder(effect: android.graphics.PathEffect): androidx.compose.ui.graphics.PathEffect =
    effect.toComposePathEffect()
