// Stand-in: foundation's LazyColumn under the readable name list.LazyList.lazyColumn, in lowered form (R8 dropped
// reverseLayout); hands on to r2.j_2.a, the join of the real LazyColumn.
package list

import androidx.compose.runtime.Composer

object LazyList {
    @JvmStatic fun lazyColumn(
        modifier: Any?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
        flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = r2.j_2.a(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, overscrollEffect, content, composer, changed, defaults)
}
