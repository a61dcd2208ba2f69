// Stand-in: material3's LocalColorScheme under the minified holder u2.z0_2 (a). Lowered code consumes it
// and reads an u2.x0_2, so this local's value is the x0_2 of the real LocalColorScheme's current value:
// whatever MaterialTheme provides, lowered code sees.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u2

import androidx.compose.material3.LocalColorScheme as M3LocalColorScheme
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object z0_2 {
    @JvmField
    val a: CompositionLocal<x0_2> = compositionLocalWithComputedDefaultOf { x0_2.of(M3LocalColorScheme.currentValue) }
}
