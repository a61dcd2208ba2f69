// Stand-in: runtime's SnapshotStateList (the j3.v_2 list) under the readable generic name app.prefs.IdSet, as
// FontUpdateAction types the doodle's item list.
package app.prefs

typealias IdSet<T> = j3.v_2<T>
