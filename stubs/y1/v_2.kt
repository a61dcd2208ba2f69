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

    /** remeasurementModifier, awaitLayoutModifier, beyondBoundsInfo, prefetchState, mutableInteractionSource and the
     *  item animator (t.i its modifier), as the lowered LazyStaggeredGrid (app.signal.keys.UiUtils) reads them. */
    val i: androidx.compose.ui.Modifier get() = real.remeasurementModifier
    val j: androidx.compose.ui.Modifier get() = real.awaitLayoutModifier
    @Suppress("EXPOSED_PROPERTY_TYPE")
    val k: androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo get() = real.beyondBoundsInfo
    val m: androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState get() = real.prefetchState
    val r: androidx.compose.foundation.interaction.MutableInteractionSource get() = real.mutableInteractionSource
    val t: Animator get() = Animator(real)

    class Animator(private val real: LazyStaggeredGridState) {
        val i: androidx.compose.ui.Modifier get() = real.itemAnimator.modifier
    }

    companion object {
        @JvmField val x = LazyStaggeredGridState.Companion
    }
}
