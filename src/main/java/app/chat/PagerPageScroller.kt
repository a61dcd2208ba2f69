/*
 * Moves a pager toward page. The mode chooses between a guarded path and an unconditional one.
 */
package app.chat

import androidx.compose.runtime.MutableIntState
import z1.x_2

class PagerPageScroller(
    private val pagerState: x_2,
    private val page: Int,
    private val mode: Int
) {
    suspend fun run() {
        // Mode 0 does nothing when the check on k is true or the int read from d.d already equals
        // page.
        if (mode == 0) {
            val inProgress = pagerState.k.a()

            if (!inProgress) {
                val pm = pagerState.d.d
                val pageNum = (pm as MutableIntState).intValue

                if (pageNum != page) {
                    x_2.u(pagerState, page)
                }
            }
        } else {
            // Any other mode always acts, targeting page with an offset fraction of 0.
            pagerState.i()

            if (!(-0.5 <= 0.0)) s1.a_2.a("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
            if (!(0.0 <= 0.5)) s1.a_2.a("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")

            pagerState.v(pagerState.k(page), 0.0f, true)
        }
    }
}
