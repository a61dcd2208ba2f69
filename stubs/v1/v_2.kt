// Stand-in: foundation's LazyListScrollPosition under the minified name v1.v_2: b is the first visible item
// index and c its scroll offset, each read with g() from the real LazyListState; f the nearest-range state (the
// window of indices around the first visible item that the item provider keys: 30-item slides, 100 either side).

package v1

import androidx.compose.foundation.lazy.LazyListState

class v_2(private val state: LazyListState) {
    @JvmField val b: Read = Read { state.firstVisibleItemIndex }
    @JvmField val c: Read = Read { state.firstVisibleItemScrollOffset }
    val f: androidx.compose.runtime.State<IntRange> = androidx.compose.runtime.derivedStateOf {
        val start = state.firstVisibleItemIndex / 30 * 30
        maxOf(0, start - 100) until start + 130
    }

    /** An int state read by g(). */
    class Read internal constructor(private val read: () -> Int) {
        fun g(): Int = read()
    }
}
