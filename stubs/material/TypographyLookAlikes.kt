// Stand-in: readable look-alikes of material3's Typography and its local under package material:
// CursorStyle and MaterialThemeLocal (the typography as its callers read it, see u2.TypographyLookAlike),
// ThemeLocal.local/typography (the real LocalTypography's current value as a MaterialThemeLocal) and
// MaterialThemeLocal.colorScheme (the colour local, as ThemeColors).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.material3.LocalTypography as M3LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import java.util.WeakHashMap

open class CursorStyle(typography: Typography) : u2.TypographyLookAlike(typography)

class MaterialThemeLocal private constructor(typography: Typography) : CursorStyle(typography) {
    companion object {
        private val cache = WeakHashMap<Typography, MaterialThemeLocal>()

        @JvmStatic
        fun of(typography: Typography): MaterialThemeLocal = synchronized(cache) { cache.getOrPut(typography) { MaterialThemeLocal(typography) } }

        /** The colour local, as ThemeColors. */
        @JvmField val colorScheme: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
    }
}

object ThemeLocal {
    @JvmField
    val local: app.state2.CompositionLocal2<MaterialThemeLocal> = app.state2.CompositionLocal2(compositionLocalWithComputedDefaultOf { MaterialThemeLocal.of(M3LocalTypography.currentValue) })
    @JvmField val typography: app.state2.CompositionLocal2<MaterialThemeLocal> = local
}
