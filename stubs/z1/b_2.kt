// Stand-in: foundation's DefaultPagerState (what PagerState(..) and rememberPagerState make) under the minified
// name z1.b_2: a z1.x_2 over the real PagerState made from the same arguments.
package z1

import androidx.compose.foundation.pager.PagerState

class b_2(real: PagerState) : x_2(real) {
    /** DefaultPagerState(currentPage, currentPageOffsetFraction, updatedPageCount). */
    constructor(currentPage: Int, currentPageOffsetFraction: Float, pageCount: Function0<Int>) :
        this(PagerState(currentPage, currentPageOffsetFraction, pageCount))
}
