package app.story

import app.state2.StateHolder

/**
 * The zoom dial's progress action (ZoomDialSemantics): while the dial is enabled and not locked, the asked
 * ratio, kept within [min]..[max], becomes the zoom; otherwise nothing changes and the action reports false.
 */
class ZoomProgressSetter(
    private val min: Float,
    private val max: Float,
    private val enabled: Boolean,
    private val locked: Boolean,
    private val zoom: StateHolder<Float>,
) : (Float) -> Boolean {
    override fun invoke(target: Float): Boolean {
        if (!enabled || locked) return false
        zoom.value = target.coerceIn(min, max)
        return true
    }
}
