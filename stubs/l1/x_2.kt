// Stand-in: animation-core's EasingKt (the standard easings) under the minified name l1.x_2.
package l1

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing

object x_2 {
    /** FastOutSlowInEasing. */
    @JvmField val a: s_2 = s_2.of(FastOutSlowInEasing)
    /** LinearOutSlowInEasing. */
    @JvmField val b: s_2 = s_2.of(LinearOutSlowInEasing)
    /** FastOutLinearInEasing. */
    @JvmField val c: s_2 = s_2.of(FastOutLinearInEasing)
    /** LinearEasing. */
    @JvmField val d: s_2 = s_2.of(LinearEasing)
}
