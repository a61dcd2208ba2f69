// Stand-in: foundation-layout's BoxKt under the minified name t1.p_2: the Box measure policy that lowered
// Box layouts set on their node, the content-less Box and a child's placement.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import app.reflect.LibraryPrivates
import x2.ComposeBridge

object p_2 {
    /** Box(modifier): an empty box. */
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, 0) { Box(modifier) }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints): the real Box measure policy. */
    @JvmStatic fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /**
     * placeInBox(placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment): a Box child placed at its
     * own alignment (else [alignment]) inside the box (BoxKt's private member, reached by name).
     */
    @JvmStatic fun b(
        scope: Placeable.PlacementScope, placeable: Placeable, measurable: Measurable, layoutDirection: LayoutDirection,
        boxWidth: Int, boxHeight: Int, alignment: Alignment,
    ) {
        LibraryPrivates.callStatic(
            "androidx.compose.foundation.layout.BoxKt", "placeInBox",
            scope, placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment,
        )
    }
}
