// Stand-in: a readable look-alike of foundation's lowered LazyColumn in package lists; it hands on to r2.j_2.a
// (the same parameters, $default mask and lowered content). ChatViewModel and MemberItem: the lazy list state
// (v1.e0_2) and a laid-out item of it (v1.s_2, a LazyListItemInfo) under the names SelectedItemSuspendLambda gives them.
package lists

import androidx.compose.runtime.Composer

typealias ChatViewModel = v1.e0_2
typealias MemberItem = v1.s_2

object LazyLists {
    @JvmStatic
    fun lazyList(
        modifier: Any?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
        flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = r2.j_2.a(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior,
        userScrollEnabled, overscrollEffect, content, composer, changed, defaults)
}
