// Stand-in: foundation's PagerState under the readable name app.pager.Track, with the internals that the first
// commit's page derivations (StateIntLambda: currentPage, targetPage, the page to settle on, settledPage) read,
// each from the served state's public members: scrollableState (the state), targetPageState (targetPage),
// scrollPosition (the current page and its offset fraction), requestedPageState (-1: the served state's own scroll
// request is internal, so none is known), coercePage (within the page count), density (toPx of a dp value),
// pageSize (page size plus spacing), scrollingForward (lastScrolledForward), pageIndex (the first visible page).
// The pager's animated scroll (app.chat's playbackTrack, which names it app.call.controls.Track) reads
// firstVisibleIndex (pageIndex), resolveSlot (coercePage) and slotTracker (updateTargetPage).
// TrackDefaults.positionalThreshold is the pager's 56 dp.
package app.pager

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class Track(@JvmField val real: PagerState, density: Density) {
    fun currentPage(): Int = real.currentPage
    fun settledPage(): Int = real.settledPage
    fun coercePage(page: Int): Int = page.coerceIn(0, (real.pageCount - 1).coerceAtLeast(0))
    fun pageSize(): Int = real.layoutInfo.pageSize + real.layoutInfo.pageSpacing

    @JvmField val scrollableState: ScrollableState = real
    @JvmField val targetPageState = app.state2.IntState(ReadIntState { real.targetPage })
    @JvmField val scrollPosition = com.google.android.gms.common.api.internal.t_2(real)
    @JvmField val requestedPageState = app.state2.IntState(-1)
    @JvmField val density = TrackDensity(density)
    @JvmField val scrollingForward: State<Boolean> = derivedStateOf { real.lastScrolledForward }

    val pageIndex: Int get() = real.layoutInfo.visiblePagesInfo.firstOrNull()?.index ?: real.currentPage

    val firstVisibleIndex: Int get() = pageIndex
    fun resolveSlot(page: Int): Int = coercePage(page)
    val slotTracker: app.call.controls.SlotTracker get() = app.call.controls.SlotTracker(real)

    override fun equals(other: Any?) = other is Track && other.real == real
    override fun hashCode() = real.hashCode()
}

object TrackDefaults {
    @JvmField val positionalThreshold = 56f
}

/** The pager's density, with toPx of a dp value as Java calls it. */
class TrackDensity(private val real: Density) : Density by real {
    fun toPx(dp: Float): Float = with(real) { Dp(dp).toPx() }
}

/** An Int read from the pager (writes are the pager's own). */
class ReadIntState(private val read: () -> Int) : MutableIntState {
    override var intValue: Int
        get() = read()
        set(_) {}
    override var value: Int
        get() = read()
        set(_) {}
    override fun component1() = read()
    override fun component2(): (Int) -> Unit = {}
}

/** A Float read from the pager (writes are the pager's own). */
class ReadFloatState(private val read: () -> Float) : app.state2.FloatState, MutableFloatState {
    override var floatValue: Float
        get() = read()
        set(_) {}
    override var value: Float
        get() = read()
        set(_) {}
    override fun component1() = read()
    override fun component2(): (Float) -> Unit = {}
}
