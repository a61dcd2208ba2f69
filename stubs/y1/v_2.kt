// Stand-in: foundation's LazyStaggeredGridState under the minified name y1.v_2: holds the real state in `real`.
// (IntArray, IntArray) is the form its Saver restores (the first visible items and their offsets, as
// app.download.ScreenActionFunction kind 13 does); x is the real class's companion, which that restore reads.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y1

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

class v_2(@JvmField val real: LazyStaggeredGridState) {
    @OptIn(ExperimentalFoundationApi::class)
    constructor(firstVisibleItems: IntArray, firstVisibleOffsets: IntArray) :
        this(LazyStaggeredGridState(firstVisibleItems, firstVisibleOffsets, null))

    /** firstVisibleItemIndex (read by app.navigation2.DispatchAction kind 4; which getter R8 named b is inferred). */
    fun b(): Int = real.firstVisibleItemIndex

    /** The scroll position: h = the range of item indices near the visible ones (nearestRange), as a state. */
    @JvmField val c = Position(real)

    class Position(private val real: LazyStaggeredGridState) {
        @JvmField val h: androidx.compose.runtime.State<IntRange> = androidx.compose.runtime.derivedStateOf { real.nearestRange }
    }

    companion object {
        @JvmField val x = LazyStaggeredGridState.Companion
    }
}
