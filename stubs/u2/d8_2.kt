// Stand-in: material3's LocalTypography under the minified holder u2.d8_2 (a). Lowered code consumes it
// and reads an u2.c8_2, so this local's value is the c8_2 of the real LocalTypography's current value.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u2

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object d8_2 {
    @JvmField
    val a: app.state2.CompositionLocal2<c8_2> = app.state2.CompositionLocal2(compositionLocalWithComputedDefaultOf { c8_2.of(LocalTypography.currentValue) })
}
