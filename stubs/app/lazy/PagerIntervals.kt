// Stand-in: foundation's pager interval content (PagerLayoutIntervalContent, private in the library) under the
// readable name app.lazy.ItemContent, which R8-merged lambdas build from (page content, key, page count);
// one interval of pageCount pages on the real PagerIntervalContent, as the library's own.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE")

package app.lazy

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import androidx.compose.foundation.pager.PagerIntervalContent
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer

@OptIn(ExperimentalFoundationApi::class)
class ItemContent(
    val pageContent: Function4<PagerScope, Int, Composer, Int, Unit>,
    val key: ((Int) -> Any)?,
    val pageCount: Int,
) : LazyLayoutIntervalContent<PagerIntervalContent>() {
    override val intervals: IntervalList<PagerIntervalContent> =
        MutableIntervalList<PagerIntervalContent>().apply { addInterval(pageCount, PagerIntervalContent(key, pageContent)) }
}
