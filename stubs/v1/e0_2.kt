// Stand-in: foundation's LazyListState under the minified name v1.e0_2 (some callers name the variable
// viewModel or navigator; the members they call are LazyListState's). Hands every call on to the real
// LazyListState in `real`, which a LazyColumn/LazyRow adapter takes.
package v1

import androidx.compose.foundation.lazy.LazyListState

class e0_2(@JvmField val real: LazyListState = LazyListState()) {
    /** scrollPosition: first visible item index (b) and its scroll offset (c). */
    @JvmField val e: v_2 = v_2(real)

    /** The scrollable state: a() is isScrollInProgress. */
    @JvmField val i: Scrolling = Scrolling(real)

    /** canScrollForward. */
    fun c(): Boolean = real.canScrollForward

    /** dispatchRawDelta(delta): the consumed delta. */
    fun d(delta: Float): Float = real.dispatchRawDelta(delta)

    /** layoutInfo, as the measure result with its fields. */
    fun i(): r_2 = r_2(real.layoutInfo)

    /** layoutInfo under the readable name snapshot() (SelectedItemSuspendLambda reads its items). */
    fun snapshot(): r_2 = i()

    /** isScrollInProgress. */
    fun k(): Boolean = real.isScrollInProgress

    /** scrollToItem(index, scrollOffset). */
    suspend fun l(index: Int, scrollOffset: Int) = real.scrollToItem(index, scrollOffset)

    override fun equals(other: Any?) = other is e0_2 && other.real == real
    override fun hashCode() = real.hashCode()

    /** The list's scrollable state, read by a(): whether a scroll is in progress. */
    class Scrolling internal constructor(private val state: LazyListState) {
        fun a(): Boolean = state.isScrollInProgress
    }

    companion object {
        /** animateScrollToItem(index). */
        @JvmStatic suspend fun f(state: e0_2, index: Int) = state.real.animateScrollToItem(index)
    }
}
