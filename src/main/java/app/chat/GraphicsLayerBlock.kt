package app.chat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The lifted message card's layer (ChatItemContent kind 1, keyed on the clamped [progress] and [shift]; kind 6):
 * at progress 0 the card sits over the pressed message ([shift], the packed offset from the card's centre to the
 * message's), small and clear; as progress runs to 1 it moves to its place, grows to full size and shows.
 * The start scale (0.9) is a judgement: no file shows it.
 */
class GraphicsLayerBlock(
    @JvmField val progress: Float,
    @JvmField val shift: Long,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        val layer = scope as GraphicsLayerScope
        val offset = Offset(shift)
        val scale = 0.9f + 0.1f * progress
        layer.scaleX = scale
        layer.scaleY = scale
        layer.translationX = offset.x * (1f - progress)
        layer.translationY = offset.y * (1f - progress)
        layer.alpha = progress
    }
}
