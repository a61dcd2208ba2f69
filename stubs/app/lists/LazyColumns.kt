// Stand-in: foundation's LazyColumn under the readable holder app.lists.LazyColumns, in r2.j_2.a's lowered form
// (modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled,
// overscrollEffect, content); hands on to r2.j_2.a.
package app.lists

import androidx.compose.runtime.Composer

object LazyColumns {
    @JvmStatic fun column(
        modifier: Any?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
        flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = r2.j_2.a(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, overscrollEffect, content, composer, changed, defaults)
}
