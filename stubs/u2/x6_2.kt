// Stand-in: material3's Slider (the one with thumb and track slots) under the minified holder u2.x6_2 (e),
// lowered with every parameter given: (value, onValueChange, modifier, enabled, colors, interactionSource,
// thumb, track, valueRange, composer, $changed). R8 dropped onValueChangeFinished and steps (null and 0 at
// every call). thumb and track are lowered content taking the SliderState, which they receive boxed as u2.z6_2.
// Hands on to androidx.compose.material3.Slider.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package u2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

object x6_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(
        value: Float, onValueChange: Any?, modifier: Any?, enabled: Boolean, colors: s5_2?, interactionSource: Any?,
        thumb: Any?, track: Any?, valueRange: ClosedFloatingPointRange<Float>, composer: Composer, changed: Int,
    ) = real(composer) {
        Slider(
            value = value,
            onValueChange = { v -> (onValueChange as? Function1<Float, Any?>)?.invoke(v) },
            modifier = modifier(modifier),
            enabled = enabled,
            colors = colors?.colors ?: SliderDefaults.colors(),
            interactionSource = interactionSource as? MutableInteractionSource ?: remember { MutableInteractionSource() },
            thumb = boxed(thumb),
            track = boxed(track),
            valueRange = valueRange,
        )
    }

    /** A thumb or track slot: the lowered block, handed the SliderState as a u2.z6_2. */
    private fun boxed(block: Any?): @Composable (SliderState) -> Unit {
        val slot = scoped<@Composable (Any?) -> Unit>(block)
        return { state -> slot(z6_2(state)) }
    }
}
