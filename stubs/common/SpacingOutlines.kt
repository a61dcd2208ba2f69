// Stand-in: an inlined pair of foundation/ui calls under the readable name common.SpacingOutlines.spacerThenSp:
// Spacer(modifier.height(height.dp)) followed by the text size sp(size), which it returns (packed TextUnit).
package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SpacingOutlines {
    @JvmStatic
    fun spacerThenSp(modifier: Modifier, height: Int, composer: Composer, size: Int): Long {
        t1.d_2.f(t1.d2_2.f(modifier, height), composer)
        return a.a_2.A(size)
    }
}
