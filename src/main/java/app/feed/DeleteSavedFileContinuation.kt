/*
 * A Painter that cross-fades between two other painters, each drawn centered in its bounds. Every
 * onDraw turns the time since the first draw into a fraction, draws start and then end with alphas
 * from it, and bumps a snapshot counter so another frame follows. Once the fraction reaches 1,
 * only end is drawn and start is dropped. The alpha and color filter that callers apply are stored
 * and used for both painters.
 */
package app.feed

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times

/**
 * Cross-fades from [start] to [end] over [durationMillis], counted from the first draw. [fadeStart] fades [start]
 * out as [end] fades in; otherwise [start] stays drawn under [end] until the fade ends.
 */
class DeleteSavedFileContinuation(
    private var start: Painter?,
    private val end: Painter?,
    private val contentScale: ContentScale,
    private val durationMillis: Int,
    private val fadeStart: Boolean,
) : Painter() {
    private var frame by mutableIntStateOf(0)
    /**
     * -1 means nothing has been drawn yet. The first onDraw stores the uptime here.
     */
    private var startMillis = -1L
    private var done = false
    private var maxAlpha by mutableFloatStateOf(1f)
    private var colorFilter by mutableStateOf<ColorFilter?>(null)

    /**
     * Prefers end's size once it is specified, else start's, so layout follows the loaded image as
     * soon as its size is known.
     */
    override val intrinsicSize: Size
        get() = end?.intrinsicSize?.takeIf { it.isSpecified } ?: start?.intrinsicSize ?: Size.Unspecified

    override fun applyAlpha(alpha: Float): Boolean {
        maxAlpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        if (done) {
            drawPainter(end, maxAlpha)
            return
        }
        val now = SystemClock.uptimeMillis()
        if (startMillis == -1L) startMillis = now
        // A duration of zero or less jumps straight to the end. Example: with durationMillis 300
        // and 150 ms elapsed, fraction is 0.5, so at maxAlpha 1 end draws at 0.5 and, with
        // fadeStart, start also draws at 0.5.
        val fraction = if (durationMillis <= 0) 1f else (now - startMillis) / durationMillis.toFloat()
        val endAlpha = fraction.coerceIn(0f, 1f) * maxAlpha
        drawPainter(start, if (fadeStart) maxAlpha - endAlpha else maxAlpha)
        drawPainter(end, endAlpha)
        done = fraction >= 1f
        // Reading and bumping the frame state asks for the next frame until the fade ends.
        if (done) start = null else frame = frame + 1
    }

    private fun DrawScope.drawPainter(painter: Painter?, alpha: Float) {
        if (painter == null || alpha <= 0f) return
        val own = painter.intrinsicSize
        // When either size is unspecified or not positive, the painter fills the bounds. Otherwise
        // its own size is scaled by contentScale: Fit of 200x100 into 100x100 gives 100x50, moved
        // down 25 px to center it.
        val drawSize = if (!own.isSpecified || own.width <= 0f || own.height <= 0f || size.width <= 0f || size.height <= 0f) {
            size
        } else {
            own * contentScale.computeScaleFactor(own, size)
        }
        translate((size.width - drawSize.width) / 2, (size.height - drawSize.height) / 2) {
            with(painter) { draw(drawSize, alpha, colorFilter) }
        }
    }
}
