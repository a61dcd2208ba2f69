// Stand-in: foundation's LazyListItemInfo under the minified name v1.k_2 (the type Java callers name).
package v1

import androidx.compose.foundation.lazy.LazyListItemInfo

interface k_2 : LazyListItemInfo
