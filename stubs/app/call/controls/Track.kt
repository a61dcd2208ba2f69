// Stand-in: the PagerState that foundation's pager animated scroll (PagerState's private animateScrollToPage,
// the first commit's ProgressSink.playbackTrack) works on, under the readable name app.call.controls.Track: the
// same stand-in as app.pager.Track (firstVisibleIndex, resolveSlot and slotTracker are its members). SlotTracker is
// PagerState.updateTargetPage, the target page set while the scroll runs.
package app.call.controls

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.PagerState

typealias Track = app.pager.Track

/** PagerState.updateTargetPage; the ScrollScope it is declared on is only a call-site marker and is not read. */
class SlotTracker(private val state: PagerState) {
    fun update(page: Int) = with(state) { NoScroll.updateTargetPage(page) }

    private object NoScroll : ScrollScope {
        override fun scrollBy(pixels: Float): Float = 0f
    }
}
