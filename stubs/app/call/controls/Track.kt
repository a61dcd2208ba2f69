// Stand-in: the PagerState that foundation's pager animated scroll (PagerState's private animateScrollToPage,
// the first commit's ProgressSink.playbackTrack) works on, under the readable name app.call.controls.Track, with
// the reads that scroll makes: the first visible page, a page coerced into 0..pageCount-1, and the target page
// set while the scroll runs (PagerState.updateTargetPage).
package app.call.controls

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.PagerState

class Track(@JvmField val state: PagerState) {
    /** firstVisiblePage: the first page in the visible pages. */
    val firstVisibleIndex: Int get() = state.layoutInfo.visiblePagesInfo.firstOrNull()?.index ?: 0

    /** coerceInPageRange. */
    fun resolveSlot(index: Int): Int = if (state.pageCount > 0) index.coerceIn(0, state.pageCount - 1) else 0

    /** The programmatic scroll target, set through updateTargetPage. */
    val slotTracker: SlotTracker get() = SlotTracker(state)
}

/** PagerState.updateTargetPage; the ScrollScope it is declared on is only a call-site marker and is not read. */
class SlotTracker(private val state: PagerState) {
    fun update(page: Int) = with(state) { NoScroll.updateTargetPage(page) }

    private object NoScroll : ScrollScope {
        override fun scrollBy(pixels: Float): Float = 0f
    }
}
