// Stand-in: readable look-alikes of material3's Typography and its local under package app.material:
// MaterialThemeLocal (the typography as its callers read it, see u2.TypographyLookAlike) and
// ThemeLocal.local/typography (the real LocalTypography's current value as a MaterialThemeLocal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.material

import androidx.compose.material3.LocalTypography as M3LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import java.util.WeakHashMap

class MaterialThemeLocal private constructor(typography: Typography) : u2.TypographyLookAlike(typography) {
    companion object {
        private val cache = WeakHashMap<Typography, MaterialThemeLocal>()

        @JvmStatic
        fun of(typography: Typography): MaterialThemeLocal = synchronized(cache) { cache.getOrPut(typography) { MaterialThemeLocal(typography) } }
    }
}

object ThemeLocal {
    @JvmField
    val local: app.state2.CompositionLocal2<MaterialThemeLocal> = app.state2.CompositionLocal2(compositionLocalWithComputedDefaultOf { MaterialThemeLocal.of(M3LocalTypography.currentValue) })
    @JvmField val typography: app.state2.CompositionLocal2<MaterialThemeLocal> = local
}
