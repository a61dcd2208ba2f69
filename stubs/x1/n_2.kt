// Stand-in: foundation's LazyLayoutPinnableItem under the minified name x1.n_2 (b = the composable in its
// lowered form): draws the item's content and keeps it composed while the item is pinned in pinnedItemList.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x1

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.runtime.currentComposer
import x2.ComposeBridge

object n_2 {
    @JvmStatic
    fun b(key: Any?, index: Int, pinnedItemList: Any?, content: f3.s_2, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            LazyLayoutPinnableItem(key, index, pinnedItemList as LazyLayoutPinnedItemList) { content.invoke(currentComposer, 0) }
        }
}
