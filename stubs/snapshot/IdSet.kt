// Stand-in: SnapshotStateList of Any? (j3.v_2) under the readable name snapshot.IdSet, as Java names it. A
// class, because Java names it; app.snapshot.IdSet is one, so one list passes under both names.
package snapshot

open class IdSet : j3.v_2<Any?>()
