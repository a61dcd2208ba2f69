// Stand-in: foundation's LazyListMeasureResult (the LazyListLayoutInfo of a LazyListState) under the minified
// name v1.r_2, with the fields its callers read, taken from the real layout info when it is asked for:
// k visible items (v1.s_2; also items), l viewport start, m viewport end, n total item count, p after-content padding.
package v1

import androidx.compose.foundation.lazy.LazyListLayoutInfo

class r_2(info: LazyListLayoutInfo) {
    @JvmField val k: List<s_2> = info.visibleItemsInfo.map { s_2(it) }
    @JvmField val l: Int = info.viewportStartOffset
    @JvmField val m: Int = info.viewportEndOffset
    @JvmField val n: Int = info.totalItemsCount
    @JvmField val p: Int = info.afterContentPadding

    /** visibleItemsInfo under the readable name items. */
    val items: List<s_2> get() = k
}
