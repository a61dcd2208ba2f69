// Stand-in: foundation-layout's ColumnKt under the minified name t1.x_2: the Column measure policy that
// lowered Column layouts set on their node.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object x_2 {
    /** The real ColumnMeasurePolicy(verticalArrangement, horizontalAlignment), as Column makes it; a value that compares equal for equal arguments. */
    @JvmStatic fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): y_2 {
        return y_2(ColumnMeasurePolicy(arrangement, alignment), alignment)
    }
}
