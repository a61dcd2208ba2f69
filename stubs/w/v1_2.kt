// Stand-in: ui-text's TextInclusionStrategy under the minified name w.v1_2: R8 merged the companion's strategies the
// app keeps into one class, `a` telling which (1 = AnyOverlap, otherwise ContainsCenter, as ActionPairHandler kind 1,
// the platform Layout.TextInclusionStrategy adapter, tests it). It is a real TextInclusionStrategy.
package w

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextInclusionStrategy

class v1_2(@JvmField val a: Int) : TextInclusionStrategy {
    override fun isIncluded(textBounds: Rect, rect: Rect): Boolean =
        if (a == 1) textBounds.overlaps(rect) else rect.contains(textBounds.center)
}
