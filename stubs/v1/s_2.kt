// Stand-in: foundation's LazyListMeasuredItem under the minified name v1.s_2: a laid-out item with the fields
// its callers read (a index, i key, l offset, m size), taken from the real LazyListItemInfo.
package v1

import androidx.compose.foundation.lazy.LazyListItemInfo

class s_2(real: LazyListItemInfo) : k_2, LazyListItemInfo by real {
    @JvmField val a: Int = real.index
    @JvmField val i: Any = real.key
    @JvmField val l: Int = real.offset
    @JvmField val m: Int = real.size
}
