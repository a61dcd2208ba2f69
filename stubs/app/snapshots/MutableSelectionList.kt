// Stand-in: the runtime's SnapshotStateList (mutableStateListOf) under the readable name
// app.snapshots.MutableSelectionList, the list of ids a channel screen is acting on.
package app.snapshots

typealias MutableSelectionList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
