// Stand-in: an R8 outline of lowered layout calls under the readable holder outlines.LayoutOutlines.
package outlines

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import l3.r_2

object LayoutOutlines {
    /** Spacer(spacerModifier.height(height)) emitted, then modifier.fillMaxWidth(fraction) returned for the next node. */
    @JvmStatic fun spacerThenFillWidth(spacerModifier: Modifier, height: Number, composer: Composer, modifier: Modifier, fraction: Float): r_2 {
        t1.d_2.f(t1.d2_2.f(spacerModifier, height), composer)
        return t1.d2_2.d(modifier, fraction)
    }
}
