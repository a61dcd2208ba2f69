// Stand-in: foundation's DefaultPagerState (what PagerState(..) and rememberPagerState make) under the minified
// name z1.b_2: a z1.x_2 over the real PagerState made from the same arguments. K is DefaultPagerState's
// companion (here b_2's own), which its Saver's restore reads (app.download.ScreenActionFunction kind 14, whose page count comes
// as an untyped supplier, app.chat.ListSizeSupplier).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z1

import androidx.compose.foundation.pager.PagerState

class b_2(real: PagerState) : x_2(real) {
    /** DefaultPagerState(currentPage, currentPageOffsetFraction, updatedPageCount). */
    constructor(currentPage: Int, currentPageOffsetFraction: Float, pageCount: Function0<*>) :
        this(PagerState(currentPage, currentPageOffsetFraction) { pageCount() as Int })

    companion object {
        // DefaultPagerState is file-private in foundation: the JVM refuses its companion to this class (an
        // IllegalAccessError when b_2 loads), so b_2's own companion stands for it.
        @JvmField val K: Any = this
    }
}
