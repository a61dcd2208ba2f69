// Stand-in: foundation-layout's BoxKt under the minified name t1.p_2: the Box measure policy that lowered
// Box layouts set on their node, and the content-less Box.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import x2.ComposeBridge

object p_2 {
    /** Box(modifier): an empty box. */
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, 0) { Box(modifier) }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints): the real Box measure policy. */
    @JvmStatic fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
