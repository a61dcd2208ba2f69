// Stand-in: the readable ColorScheme look-alike under app.material (see u2.ThemeColors, which it extends);
// `local` gives this package's ThemeColors of the real LocalColorScheme's current value.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme as M3LocalColorScheme
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import java.util.WeakHashMap

class ThemeColors private constructor(scheme: ColorScheme) : u2.ThemeColors(scheme) {
    companion object {
        private val cache = WeakHashMap<ColorScheme, ThemeColors>()

        @JvmField
        val local: app.state2.CompositionLocal2<ThemeColors> = app.state2.CompositionLocal2(compositionLocalWithComputedDefaultOf { of(M3LocalColorScheme.currentValue) })

        @JvmStatic
        fun of(scheme: ColorScheme): ThemeColors = synchronized(cache) { cache.getOrPut(scheme) { ThemeColors(scheme) } }
    }
}
