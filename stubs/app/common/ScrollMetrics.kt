// Stand-in: foundation's LazyLayoutScrollScope of a pager (pager.LazyLayoutScrollScope(state, scrollScope)) under
// the readable name app.common.ScrollMetrics, as the pager's animated scroll makes it (scope first) and reads it:
// lastVisibleItemIndex, calculateDistanceTo(page), snapToItem, scrollBy.
package app.common

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import app.call.controls.Track

class ScrollMetrics(scope: ScrollScope, track: Track) :
    LazyLayoutScrollScope by androidx.compose.foundation.pager.LazyLayoutScrollScope(track.real, scope) {
    fun lastVisibleIndex(): Int = lastVisibleItemIndex

    fun distanceTo(index: Int): Float = calculateDistanceTo(index).toFloat()
}
