package app.home

/** The scroll state of a home list that HomeTabContent hands on (a lazy list's state). */
typealias HomeListState = androidx.compose.foundation.lazy.LazyListState
