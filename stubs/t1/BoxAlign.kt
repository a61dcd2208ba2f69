// Stand-in: BoxScopeInstance and ColumnScope.align as lowered code reaches them by readable names: BoxAlign is the
// box scope's align(modifier, alignment) as a plain member (BorderDefaults objects in t1, layout, app.layout,
// app.lazy extend it), BoxScopeImpl.instance the t1 box scope, AlignmentProvider(alignment) a column child's
// horizontal alignment modifier (HorizontalAlignElement).
package t1

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import l3.r_2

/** BoxScopeInstance.align(modifier, alignment). */
abstract class BoxAlign {
    fun align(modifier: Modifier, alignment: Alignment): r_2 = u_2.a(modifier, alignment)
}

/** BoxScopeInstance under the name package t1 uses. */
object BorderDefaults : BoxAlign() {
    @JvmField val instance: BorderDefaults = this
}

/** BoxScopeInstance: instance is the t1 box scope. */
object BoxScopeImpl {
    @JvmField val instance: u_2 = u_2
}

/** ColumnScope.align(alignment) on an empty modifier: the column child's horizontal alignment. */
open class AlignmentProvider(alignment: Alignment.Horizontal) : r_2, Modifier by z_2.a(Modifier, alignment)
