// Stand-in: a snapshot state collection (j3.IdSet, SnapshotStateList ...) under the readable name
// app.statelists.StateList, as DisposeAction2 kinds 2 and 3 remove an entry from it.
package app.statelists

typealias StateList<T> = MutableCollection<T>

/** A snapshot state map (j3.y_2 ...) under the readable name app.statelists.StateMap. */
typealias StateMap<K, V> = MutableMap<K, V>
