/*
 * Fills the draw area behind content with a base color whose alpha follows an animated progress
 * value and an offset scaled by how far that progress has revealed.
 */
package app.story

import animation.AnimatedValue
import drawing.DrawScope
import graphics.Colors
import app.state2.FloatState
import bare.ObservableState

class ProgressDrawBehind(
    @JvmField val progress: AnimatedValue,
    @JvmField val maxSize: Float,
    @JvmField val visible: ObservableState,
    @JvmField val limit: FloatState,
    @JvmField val offset: FloatState,
    @JvmField val fraction: FloatState,
) : (Any?) -> Any? {
    /**
     * reveal is current progress divided by limit, clamped to 0..1; it is 0 when limit is not
     * positive and 1 when hidden. ring is 0.9 at zero distance and falls to 0.35 once distance
     * reaches 45% of maxSize, then it is scaled by clamped progress and by 1 minus fade. For
     * example, distance 0, progress 1 and fade 0.5 give alpha 0.45.
     */
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawScope
        val isVisible = visible.value as Boolean
        val reveal: Float = if (isVisible) {
            val current = (progress.currentValue() as Number).toFloat()
            val max = limit.getFloat()
            if (max > 0f) (current / max).coerceIn(0f, 1f) else 0f
        } else {
            1f
        }
        val color = Colors.BASE
        val alpha = (progress.currentValue() as Number).toFloat()
        val distance = offset.getFloat() * reveal
        val fade = fraction.getFloat()
        val ring = ((1f - (distance.coerceAtLeast(0f) / (maxSize.coerceAtLeast(1f) * 0.45f)).coerceIn(0f, 1f)) * 0.55f + 0.35f) *
            alpha.coerceIn(0f, 1f)
        DrawScope.fillRect(scope, Colors.withAlpha((1f - fade.coerceIn(0f, 1f)) * ring, color), 0L, 0L, 0f, null, null, 0, 126)
        return Unit
    }
}
