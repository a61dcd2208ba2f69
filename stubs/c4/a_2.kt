// Stand-in: foundation's NearestRangeKeyIndexMap (internal there) under the minified name c4.a_2: the nearest range
// of a lazy layout and the interval content whose keys it maps (app.bringintoview.SwitchingLambda kind 9,
// app.chat.DispatchAction kinds 15/21/22). m(key) = getIndex and o(index) = getKey ask the real map over the
// real interval content (a grid's through w1.f_2).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c4

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap

class a_2(@JvmField val range: IntRange, @JvmField val content: Any?) {
    internal val real: NearestRangeKeyIndexMap by lazy {
        NearestRangeKeyIndexMap(range, (if (content is w1.f_2) content.content() else content) as LazyLayoutIntervalContent<*>)
    }

    fun m(key: Any?): Int = if (key == null) -1 else real.getIndex(key)

    fun o(index: Int): Any? = real.getKey(index)
}
