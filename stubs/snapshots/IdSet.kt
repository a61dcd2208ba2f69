// Stand-in: the runtime's SnapshotStateList of Any? under the readable name snapshots.IdSet.
package snapshots

typealias IdSet = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
