/*
 * Acts as one of three lambdas, chosen by mode, all sharing the same compact flag and progress
 * state. Mode 0 draws a tinted rectangle over the draw scope whose alpha grows with progress. Mode
 * 1 slides the graphics layer horizontally. Any other mode forwards a HomeChatThread to
 * AppActions.shouldShow and returns its result.
 */
package app.chat

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class GlowLambda(
    val compact: Boolean,
    val progress: State<Float>,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                val d = arg as DrawScope
                val glow = progress.value
                if (glow > 0f) {
                    val color = Color(4283221861L)
                    // Example: progress 0.5 gives alpha 0.12 when compact and 0.09 otherwise; at
                    // progress 0 nothing is drawn.
                    val alpha = glow * (if (compact) 0.24f else 0.18f)
                    d.drawRect(color = color.copy(alpha = alpha))
                }
                Unit
            }
            1 -> {
                val l = arg as GraphicsLayerScope
                // Progress is clamped to 0..1 first, so the offset runs from 0 to 38 dp; for
                // example, 0.5 gives 19 dp, converted to pixels with the layer's density.
                val expandedOffset = if (compact) 0f else progress.value.coerceIn(0f, 1f) * 38f
                l.translationX = with(l) { expandedOffset.dp.toPx() }
                Unit
            }
            else -> {
                val t = arg as HomeChatThread
                AppActions.shouldShow(compact, progress, t)
            }
        }
    }
}
