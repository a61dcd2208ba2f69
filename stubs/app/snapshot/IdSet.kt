// Stand-in: SnapshotStateList of Any? under the readable name app.snapshot.IdSet (a snapshot.IdSet, so a
// j3.v_2). Its listIterator is the readable app.snapshot.IdListIterator that Java casts it to.
package app.snapshot

open class IdSet : snapshot.IdSet() {
    override fun listIterator(): IdListIterator = IdListIterator(real.listIterator())
}
