// Stand-in: foundation's LazyListState under the readable name app.scroll.ScrollController (the list a chosen option scrolls).
package app.scroll

typealias ScrollController = androidx.compose.foundation.lazy.LazyListState
