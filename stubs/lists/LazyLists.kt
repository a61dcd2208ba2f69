// Stand-in: a readable look-alike of foundation's lowered LazyColumn in package lists; it hands on to r2.j_2.a
// (the same parameters, $default mask and lowered content).
package lists

import androidx.compose.runtime.Composer

object LazyLists {
    @JvmStatic
    fun lazyList(
        modifier: Any?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
        flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = r2.j_2.a(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior,
        userScrollEnabled, overscrollEffect, content, composer, changed, defaults)
}
