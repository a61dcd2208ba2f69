// Stand-in: the readable ColorScheme look-alike under ui.material (see u2.ThemeColors, which it extends);
// `local` gives this package's ThemeColors of the colour scheme that material.ThemeColors' local reads (the real
// LocalColorScheme's current value).
package ui.material

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import java.util.WeakHashMap

class ThemeColors private constructor(scheme: ColorScheme) : u2.ThemeColors(scheme) {
    companion object {
        private val cache = WeakHashMap<ColorScheme, ThemeColors>()

        @JvmField
        val local: app.state2.CompositionLocal2<ThemeColors> =
            app.state2.CompositionLocal2(compositionLocalWithComputedDefaultOf { of(material.ThemeColors.local.real.currentValue.scheme) })

        @JvmStatic
        fun of(scheme: ColorScheme): ThemeColors = synchronized(cache) { cache.getOrPut(scheme) { ThemeColors(scheme) } }
    }
}
