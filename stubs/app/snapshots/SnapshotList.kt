// Stand-in: the runtime's SnapshotStateList under the readable name app.snapshots.SnapshotList.
package app.snapshots

typealias SnapshotList = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
