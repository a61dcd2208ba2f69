// Stand-in: the list iterator of a SnapshotStateList under the readable name app.snapshot.IdListIterator;
// every step goes to the real list's iterator.
package app.snapshot

class IdListIterator(@JvmField val real: MutableListIterator<Any?>) : MutableListIterator<Any?> by real
