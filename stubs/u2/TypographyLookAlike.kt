// Stand-in: the base of the readable look-alikes of material3's Typography (material.MaterialThemeLocal,
// material.CursorStyle, app.material.MaterialThemeLocal): the text styles (as the lowered w4.p0_2) under the
// names their callers read, each the Typography role it plays. Built from the real Typography in the
// composition (see the ThemeLocal objects).
package u2

import androidx.compose.material3.Typography

open class TypographyLookAlike(@JvmField val typography: Typography) {
    @JvmField val headline = w4.p0_2(typography.headlineSmall)
    @JvmField val titleStyle = w4.p0_2(typography.titleMedium)
    @JvmField val subtitleStyle = w4.p0_2(typography.bodySmall)
    @JvmField val body = w4.p0_2(typography.bodyMedium)
    @JvmField val bodyStyle = w4.p0_2(typography.bodyMedium)
    @JvmField val label = w4.p0_2(typography.labelMedium)
}
