// Stand-in: foundation's LazyGridState under the minified name w1.z_2; hands every call on to the real
// LazyGridState in `real`, which a LazyVerticalGrid adapter takes. g() is the layout info with its fields.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package w1

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.saveable.Saver

class z_2(@JvmField val real: LazyGridState) {
    /** LazyGridState(firstVisibleItemIndex, firstVisibleItemScrollOffset). */
    constructor(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) :
        this(LazyGridState(firstVisibleItemIndex, firstVisibleItemScrollOffset))

    /** layoutInfo, as the measure result with its fields. */
    fun g(): n_2 = n_2(real.layoutInfo)

    /**
     * The scroll position (foundation's LazyGridScrollPosition) under its minified fields: b the first visible
     * item's index and c its scroll offset (each read with g()), a(index, offset) asks for that position
     * (requestScrollToItem: the next measure puts it there), e the key the position last knew (kept, not read).
     */
    @JvmField val d = ScrollPosition(real)

    /** The prefetch state: d() drops what is prefetched for the old position, b the pending prefetch (the real state prefetches by itself). */
    @JvmField val m = Prefetch()

    /** The remeasurement handle: none, as requestScrollToItem remeasures by itself. */
    @JvmField val j: Any? = null

    /** The items the grid keeps composed while pinned (pinnedItems). */
    val q: Any get() = real.pinnedItems

    class ScrollPosition(private val real: LazyGridState) {
        /** The range of item indices near the visible ones (nearestRange), as a state. */
        @JvmField val f: androidx.compose.runtime.State<IntRange> = androidx.compose.runtime.derivedStateOf { real.nearestRange }
        @JvmField val b = IntRead { real.firstVisibleItemIndex }
        @JvmField val c = IntRead { real.firstVisibleItemScrollOffset }
        @JvmField var e: Any? = null
        fun a(index: Int, offset: Int) = real.requestScrollToItem(index, offset)
    }

    class IntRead(private val read: () -> Int) {
        fun g(): Int = read()
    }

    class Prefetch {
        @JvmField var b: Any? = null
        fun d() { b = null }
    }

    override fun equals(other: Any?) = other is z_2 && other.real == real
    override fun hashCode() = real.hashCode()

    companion object {
        /** The state's Saver (index and offset), over the stand-in. */
        @JvmField val w: Saver<z_2, *> = Saver<z_2, List<Int>>(
            save = { listOf(it.real.firstVisibleItemIndex, it.real.firstVisibleItemScrollOffset) },
            restore = { z_2(it[0], it[1]) },
        )

        /** scrollToItem(index). */
        @JvmStatic suspend fun i(state: z_2, index: Int) = state.real.scrollToItem(index)
    }
}

/** LazyGridMeasureResult (the grid layout info) with the fields its callers read: m, the visible items; q, the orientation. */
class n_2(info: LazyGridLayoutInfo) {
    @JvmField val m: List<o_2> = info.visibleItemsInfo.map { o_2(it) }

    /** orientation. */
    @JvmField val q: p1.z1_2 = if (info.orientation == androidx.compose.foundation.gestures.Orientation.Vertical) p1.z1_2.Vertical else p1.z1_2.Horizontal
}

/** A laid-out grid item with the fields its callers read: a index, p x offset, q y offset. */
class o_2(real: LazyGridItemInfo) {
    @JvmField val a: Int = real.index
    @JvmField val p: Int = real.offset.x
    @JvmField val q: Int = real.offset.y
}
