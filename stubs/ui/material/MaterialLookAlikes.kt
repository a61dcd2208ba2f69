// Stand-in: material3's Icon and LocalColorScheme under the readable names package ui.material uses, in lowered
// form; IconViews hands on to u2.c2_2 (the real Icon), ColorSchemeKt.LocalColorScheme gives this package's
// ThemeColors (see there).
package ui.material

import androidx.compose.runtime.Composer

object IconViews {
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object ColorSchemeKt {
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val LocalColorScheme: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
}
