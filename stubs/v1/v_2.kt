// Stand-in: foundation's LazyListScrollPosition under the minified name v1.v_2: b is the first visible item
// index and c its scroll offset, each read with g() from the real LazyListState; f the nearest-range state (the
// window of indices around the first visible item that the item provider keys).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package v1

import androidx.compose.foundation.lazy.LazyListState

class v_2(private val state: LazyListState) {
    @JvmField val b: Read = Read { state.firstVisibleItemIndex }
    @JvmField val c: Read = Read { state.firstVisibleItemScrollOffset }
    val f: androidx.compose.runtime.State<IntRange> get() = state.scrollPosition.nearestRangeState

    /** An int state read by g(). */
    class Read internal constructor(private val read: () -> Int) {
        fun g(): Int = read()
    }
}
