// Stand-in: a font-size helper under the invented readable name text.TextSizing: scaledFontSize(modifier, size,
// composer, changed) is [size] dp as a font size in the composition's density, so the text keeps its size whatever
// the user's font scale (packed TextUnit, as the lowered text calls take it).
package text

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

object TextSizing {
    @JvmStatic
    fun scaledFontSize(modifier: Any?, size: Float, composer: x2.s_2, changed: Int): Long {
        val density = composer.k(LocalDensity)
        return a.a_2.z(with(density) { size.dp.toSp() }.value.toDouble())
    }
}
