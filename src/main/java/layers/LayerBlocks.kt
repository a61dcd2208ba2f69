package layers

import androidx.compose.runtime.State

/**
 * graphicsLayer block of DialogsKt.tickCrossSwitch (kind 27): the switch at full alpha when it takes taps
 * ([flag], the value it hands toggleable as enabled), dimmed to 0.38 when it does not.
 */
class FlagLayerBlock(@JvmField val kind: Int, @JvmField val flag: Boolean) : (s3.r0_2) -> Unit {
    override fun invoke(layer: s3.r0_2) {
        layer.c(if (flag) 1f else 0.38f)
    }
}

/**
 * graphicsLayer blocks of the two thumb glyphs of DialogsKt.tickCrossSwitch, both reading the animated
 * [position] (0 unchecked .. 1 checked): kind 24 the tick, shown and grown as the switch turns on; kind 25 the
 * cross, shown as it turns off.
 */
class ProgressLayerBlock(@JvmField val position: State<*>, @JvmField val kind: Int) : (s3.r0_2) -> Unit {
    override fun invoke(layer: s3.r0_2) {
        val p = ((position.value as Number).toFloat()).coerceIn(0f, 1f)
        val shown = if (kind == 24) p else 1f - p
        layer.c(shown)
        layer.m(0.5f + 0.5f * shown)
        layer.n(0.5f + 0.5f * shown)
    }
}
