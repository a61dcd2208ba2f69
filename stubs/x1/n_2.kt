// Stand-in: foundation's LazyLayoutPinnableItem under the minified name x1.n_2 (b = the composable in its
// lowered form): draws the item's content and keeps it composed while the item is pinned in pinnedItemList. R8 also
// merged LazyLayout (a), lazyLayoutBeyondBoundsModifier (m) and lazyLayoutSemantics (n) here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x1

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.ui.composed
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.runtime.currentComposer
import x2.ComposeBridge

object n_2 {
    /** LazyLayout(itemProvider, modifier, prefetchState, measurePolicy) in its lowered form. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        itemProvider: Function0<*>, modifier: androidx.compose.ui.Modifier,
        prefetchState: androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState?,
        measurePolicy: androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy, composer: x2.s_2, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        androidx.compose.foundation.lazy.layout.LazyLayout(
            itemProvider as () -> androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider, modifier, prefetchState, measurePolicy,
        )
    }

    /** Modifier.lazyLayoutBeyondBoundsModifier(state, beyondBoundsInfo, reverseLayout = false, orientation). */
    @JvmStatic
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun m(
        state: androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState,
        beyondBoundsInfo: androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo, orientation: p1.z1_2,
    ): l3.r_2 = l3.ModifierJoin.wrap(
        androidx.compose.ui.Modifier.lazyLayoutBeyondBoundsModifier(state, beyondBoundsInfo, false, orientation.real),
    )

    /** Modifier.lazyLayoutSemantics(itemProviderLambda, state, orientation, userScrollEnabled, reverseScrolling = false). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")
    fun n(
        modifier: androidx.compose.ui.Modifier, itemProvider: Function0<*>,
        state: androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState, orientation: p1.z1_2, userScrollEnabled: Boolean,
    ): l3.r_2 = l3.ModifierJoin.wrap(
        modifier.composed {
            lazyLayoutSemantics(
                itemProvider as () -> androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider, state, orientation.real,
                userScrollEnabled, false,
            )
        },
    )

    @JvmStatic
    fun b(key: Any?, index: Int, pinnedItemList: Any?, content: f3.s_2, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            LazyLayoutPinnableItem(key, index, pinnedItemList as LazyLayoutPinnedItemList) { content.invoke(currentComposer, 0) }
        }
}
