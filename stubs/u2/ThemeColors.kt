// Stand-in: a readable look-alike of material3's ColorScheme (u2.ThemeColors; material.ThemeColors and
// app.material.ThemeColors extend it), as its callers read it: packed Color longs under the names they use,
// each the ColorScheme role it plays (text = onSurface, muted/secondary text = onSurfaceVariant, accent =
// primary ...). Built from the real ColorScheme in the composition; `local` is this package's colour local.
// It is an u2.x0_2 too (the minified fields), as callers hand one where the other is taken.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme as M3LocalColorScheme
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import java.util.WeakHashMap

open class ThemeColors(scheme: ColorScheme) : x0_2(scheme) {
    private fun v(c: androidx.compose.ui.graphics.Color) = c.value.toLong()

    @JvmField val accent = v(scheme.primary)
    @JvmField val accentContainer = v(scheme.primaryContainer)
    @JvmField val accentContent = v(scheme.onPrimaryContainer)
    @JvmField val background = v(scheme.background)
    @JvmField val surface = v(scheme.surface)
    @JvmField val secondary = v(scheme.secondary)
    @JvmField val cardBackground = v(scheme.surfaceVariant)
    @JvmField val outline = v(scheme.outline)
    @JvmField val outlineColor = v(scheme.outline)
    @JvmField val errorColor = v(scheme.error)
    @JvmField val textColor = v(scheme.onSurface)
    @JvmField val textPrimary = v(scheme.onSurface)
    @JvmField val titleColor = v(scheme.onSurface)
    @JvmField val bodyText = v(scheme.onSurface)
    @JvmField val contentColor = v(scheme.onSurface)
    @JvmField val textSecondary = v(scheme.onSurfaceVariant)
    @JvmField val secondaryColor = v(scheme.onSurfaceVariant)
    @JvmField val secondaryText = v(scheme.onSurfaceVariant)
    @JvmField val subtitleColor = v(scheme.onSurfaceVariant)
    @JvmField val mutedColor = v(scheme.onSurfaceVariant)
    @JvmField val mutedText = v(scheme.onSurfaceVariant)

    companion object {
        private val cache = WeakHashMap<ColorScheme, ThemeColors>()

        @JvmField
        val local: app.state2.CompositionLocal2<ThemeColors> = app.state2.CompositionLocal2(compositionLocalWithComputedDefaultOf { of(M3LocalColorScheme.currentValue) })

        @JvmStatic
        fun of(scheme: ColorScheme): ThemeColors = synchronized(cache) { cache.getOrPut(scheme) { ThemeColors(scheme) } }
    }
}
