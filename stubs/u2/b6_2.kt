// Stand-in: material3's SliderDefaults under the minified holder u2.b6_2: g = colors(thumbColor,
// activeTrackColor, activeTickColor, inactiveTrackColor, inactiveTickColor) as packed longs, the disabled
// colours the theme's defaults. Hands on to the real SliderColors of the composition's colour scheme.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u2

import androidx.compose.material3.LocalColorScheme as M3LocalColorScheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

object b6_2 {
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun g(thumb: Long, activeTrack: Long, activeTick: Long, inactiveTrack: Long, inactiveTick: Long, composer: Composer, changed: Int): s5_2 {
        val defaults = with(SliderDefaults) { composer.consume(M3LocalColorScheme).defaultSliderColors }
        return s5_2(defaults.copy(
            thumbColor = color(thumb), activeTrackColor = color(activeTrack), activeTickColor = color(activeTick),
            inactiveTrackColor = color(inactiveTrack), inactiveTickColor = color(inactiveTick),
        ))
    }
}
