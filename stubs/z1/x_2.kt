// Stand-in: foundation's PagerState under the minified name z1.x_2; hands every call on to the real PagerState
// in `real`. Its scroll position (d) and scrolling flag (k) are read-through views of the real state.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z1

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

open class x_2(@JvmField val real: PagerState) {
    /** The scroll position: d is the current page, e its offset fraction (x2 int and float states). */
    @JvmField val d: Position = Position(real)

    /** The scrollable state: a() is isScrollInProgress. */
    @JvmField val k: Scrolling = Scrolling(real)

    /** currentPage. */
    fun p(): Int = real.currentPage

    /** pageCount. */
    fun m(): Int = real.pageCount

    /** The debug log that scrollToPage writes first; nothing to do outside debug builds of the library. */
    fun i() {}

    /** coerceInPageRange(page). */
    fun k(page: Int): Int = if (real.pageCount > 0) page.coerceIn(0, real.pageCount - 1) else 0

    /** Snaps to page at pageOffsetFraction (scrollToPage; the real one always remeasures). */
    @Suppress("UNUSED_PARAMETER")
    suspend fun v(page: Int, pageOffsetFraction: Float, forceRemeasure: Boolean) = real.scrollToPage(page, pageOffsetFraction)

    /** layoutInfo, as the snap bound reads it (e orientation, b pageSize). */
    fun l(): LayoutInfo = LayoutInfo(real.layoutInfo)

    /** density (internal in PagerState), with the minified conversions. */
    val q: i5.c_2 get() = i5.DensityJoin.wrap(real.density)

    /** pageSizeWithSpacing (internal in PagerState). */
    fun n(): Int = real.pageSizeWithSpacing

    override fun equals(other: Any?) = other is x_2 && other.real == real
    override fun hashCode() = real.hashCode()

    /** PagerLayoutInfo, read through: e = orientation, b = pageSize. */
    class LayoutInfo internal constructor(private val info: androidx.compose.foundation.pager.PagerLayoutInfo) {
        val e: p1.z1_2 get() = p1.z1_2.values().first { it.real == info.orientation }
        val b: Int get() = info.pageSize
    }

    class Position internal constructor(state: PagerState) {
        /** The range of pages near the visible ones (nearestRange), as a state (x1.i0_2). */
        @JvmField val v: x1.i0_2 = androidx.compose.runtime.derivedStateOf { state.nearestRange }
        @JvmField val d: x2.i1_2 = x2.i1_2(object : MutableIntState {
            override var intValue: Int
                get() = state.currentPage
                set(value) = state.requestScrollToPage(value, 0f)
            override fun component1(): Int = intValue
            override fun component2(): (Int) -> Unit = { intValue = it }
        })
        @JvmField val e: x2.h1_2 = x2.h1_2(object : MutableFloatState {
            override var floatValue: Float
                get() = state.currentPageOffsetFraction
                set(value) = state.requestScrollToPage(state.currentPage, value)
            override fun component1(): Float = floatValue
            override fun component2(): (Float) -> Unit = { floatValue = it }
        })
    }

    class Scrolling internal constructor(private val state: PagerState) {
        fun a(): Boolean = state.isScrollInProgress
    }

    companion object {
        /** animateScrollToPage(page). */
        @JvmStatic suspend fun u(state: x_2, page: Int) = state.real.animateScrollToPage(page)
    }
}
