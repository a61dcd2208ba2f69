// Stand-in: foundation-layout's RowKt under the minified name t1.y1_2: the Row measure policy that lowered
// Row layouts set on their node.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object y1_2 {
    /** The real RowMeasurePolicy(horizontalArrangement, verticalAlignment), as Row makes it; a value that compares equal for equal arguments. */
    @JvmStatic fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): z1_2 {
        return z1_2(RowMeasurePolicy(arrangement, alignment))
    }
}
