// Stand-in: the query-target bookkeeping that task.DispatchTask kind 1 releases a target from (the Firestore
// client's sync engine and local store, not served): the connection's targets by id, their names and the
// documents each target holds; the registry's sink drops the documents and stores the released entry with the
// sink's current id.
package app.sync

import android.util.SparseArray
import app.iterators.ChannelPostCache
import app.model.DocumentKey

class TargetEntry(@JvmField val name: String, @JvmField val sinkId: Long) {
    fun copyWith(id: Long): TargetEntry = TargetEntry(name, id)
}

class TargetStore {
    @JvmField val stored: MutableList<TargetEntry> = ArrayList()

    fun store(entry: TargetEntry) {
        stored.add(entry)
    }
}

class SinkOwner(@JvmField val target: TargetStore)

class TargetSink(@JvmField val owner: SinkOwner, private var id: Long) {
    @JvmField val documents: MutableSet<DocumentKey> = LinkedHashSet()

    fun getId(): Long = id

    fun remove(key: DocumentKey) {
        documents.remove(key)
    }
}

class TargetRegistry(private val sink: TargetSink) {
    fun getSink(): TargetSink = sink
}

class TargetDocuments {
    @JvmField val byTarget: MutableMap<Int, MutableSet<DocumentKey>> = HashMap()

    fun getDocuments(targetId: Int): Iterable<Any?> =
        Iterable { ChannelPostCache(byTarget[targetId].orEmpty().iterator()) }
}

class ConnectionState(@JvmField val registry: TargetRegistry) {
    @JvmField val targets = SparseArray<TargetEntry>()
    @JvmField val names: MutableMap<String, Int> = HashMap()
    @JvmField val sessions = TargetDocuments()
}
