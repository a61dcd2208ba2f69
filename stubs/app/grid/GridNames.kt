// Stand-in: foundation's lazy-grid internals (LazyGridSpanLayoutProvider and LazyGridMeasuredLineProvider, internal in
// the library) under the readable names package app.grid uses: a line's first item and spans, and the constraints
// of a child placed at a start slot over a span (packed).
package app.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan

interface SpanLayoutProvider {
    fun lineConfiguration(line: Int): LineConfiguration
}

class LineConfiguration(@JvmField val firstItemIndex: Int, @JvmField val spans: List<GridItemSpan>)

interface ChildConstraintsProvider {
    fun childConstraints(startSlot: Int, span: Int): Long
}

interface GridLineProvider : ChildConstraintsProvider

/** GridItemScope: the lazy-grid item scope that the w1 item adapter hands to item content (w1.i_2). */
typealias GridItemScope = w1.i_2

/**
 * LazyStaggeredGridState's internals (its scroll position, prefetch, layout info and remeasurement: internal in the
 * library) under the readable names app.story.BackgroundTasks' scroll-to-item (remeasure) reads: plain holders of the
 * fields it reads and writes.
 */
interface GridState {
    val position: GridPosition
    val prefetch: GridPrefetch
    val layoutInfo: androidx.compose.runtime.State<GridLayoutInfo>
    val remeasurement: Any?
}

/** LazyStaggeredGridScrollPosition: the first index and offset, each lane's index and offset, the lane calculator. */
interface GridPosition {
    val firstIndex: app.state2.IntState
    val scrollOffset: app.state2.IntState
    var indices: IntArray
    var offsets: IntArray
    val laneCalculator: (Int, Int) -> IntArray
    val nearestRange: NearestRange
    var pendingItem: Any?

    companion object {
        /** calculateFirstVisibleIndex: the smallest lane index (0 when a lane is empty, -1, or there are no lanes). */
        @JvmStatic fun firstOf(indices: IntArray): Int {
            var min = Int.MAX_VALUE
            for (item in indices) {
                if (item <= -1) return 0
                min = minOf(min, item)
            }
            return if (min == Int.MAX_VALUE) 0 else min
        }

        /** calculateFirstVisibleScrollOffset: the smallest offset among the lanes at the first visible index. */
        @JvmStatic fun offsetOf(indices: IntArray, offsets: IntArray): Int {
            val first = firstOf(indices)
            var min = Int.MAX_VALUE
            for (lane in offsets.indices) if (indices[lane] == first) min = minOf(min, offsets[lane])
            return if (min == Int.MAX_VALUE) 0 else min
        }
    }
}

/** LazyLayoutNearestRangeState.update(firstVisibleItem). */
interface NearestRange {
    fun update(index: Int)
}

/** The grid's prefetch: cancel the running request and forget it. */
interface GridPrefetch {
    fun cancel()
    var current: Any?
}

/** LazyStaggeredGridLayoutInfo as the scroll reads it: visible items, orientation and each lane's start offset. */
interface GridLayoutInfo {
    val visibleItems: List<GridItem>
    val orientation: androidx.compose.foundation.gestures.Orientation
    val laneOffsets: IntArray
}

/** A visible item: its index and its packed IntOffset (x high 32 bits, y low). */
interface GridItem {
    val index: Int
    val packedOffset: Long
}
