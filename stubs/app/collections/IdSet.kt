// Stand-in: runtime's SnapshotStateList of Any? (the j3.v_2 list) under the readable name app.collections.IdSet,
// as DispatchingAction kind 16 types the doodle's item list (app.prefs.IdSet is its generic form).
package app.collections

typealias IdSet = j3.v_2<Any?>
