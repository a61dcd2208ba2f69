// Stand-in: foundation's pager interval content (z1.n_2, read as the LazyLayoutIntervalContent of pager
// intervals it is) and PagerLazyLayoutItemProvider (z1.o_2: made from the pager state, its interval content
// and the nearest-range key map; the real provider over the real state).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z1

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.pager.PagerIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider

internal typealias n_2 = LazyLayoutIntervalContent<PagerIntervalContent>

internal fun o_2(state: x_2, content: n_2, keyIndexMap: c4.a_2): Any = PagerLazyLayoutItemProvider(state.real, content, keyIndexMap.real)
