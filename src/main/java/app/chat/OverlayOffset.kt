package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

/**
 * The y (dp) of animatedVisibilityContent5's overlay: the position that [offset] holds (px, a number; none is 0)
 * in dp, less [radius] so the overlay centres on it, never above the top. The other states are handed on by the
 * caller; no file shows a part for them in the position.
 */
fun resolveOffset(
    density: Density,
    radius: Float,
    alpha: MutableState<*>,
    height: State<*>,
    offset: MutableState<*>,
    width: MutableState<*>,
    shape: MutableState<*>,
    border: MutableState<*>,
    icon: MutableState<*>,
): Float {
    val px = (offset.value as? Number)?.toFloat() ?: 0f
    return (px / density.density - radius).coerceAtLeast(0f)
}
