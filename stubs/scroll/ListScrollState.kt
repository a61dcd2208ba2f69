// Stand-in: foundation's LazyListState under the readable name scroll.ListScrollState (the same type).
package scroll

typealias ListScrollState = androidx.compose.foundation.lazy.LazyListState
