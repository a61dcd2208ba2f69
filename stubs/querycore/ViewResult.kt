// Stand-in: firebase-firestore's core ViewSnapshot (not served) under the readable name querycore.ViewResult, with its
// DocumentSet and mutated-key set: what one listen of the in-process store yields before the listener adapter
// (app.firestore.ListenerDispatcher kinds 0 and 1) turns it into a DocumentSnapshot or QuerySnapshot.
package querycore

import docmodel.StoredDocument

/** The documents of a view in the view's order; index looks a document up by key (its path). */
class DocumentSet(val list: List<StoredDocument>) : Iterable<StoredDocument> {
    @JvmField val index = DocumentIndex(list.associateBy { it.key })
    override fun iterator(): Iterator<StoredDocument> = list.iterator()
    override fun equals(other: Any?) = other is DocumentSet && other.list == list
    override fun hashCode() = list.hashCode()
}

/** DocumentSet's key index (an ImmutableSortedMap in the library): size() and get(key). */
class DocumentIndex(private val byKey: Map<String, StoredDocument>) {
    fun size(): Int = byKey.size
    operator fun get(key: String): StoredDocument? = byKey[key]
}

/** The keys of documents with writes not yet acknowledged; map is the set's backing map, as the library's. */
class KeySet(keys: Set<String>) {
    @JvmField val map: Map<String, Boolean> = keys.associateWith { true }
    fun contains(key: String) = map.containsKey(key)
    val isEmpty: Boolean get() = map.isEmpty()
    override fun equals(other: Any?) = other is KeySet && other.map == map
    override fun hashCode() = map.hashCode()
}

/**
 * One view snapshot: documents now, the documents of the previous snapshot (empty for the first), whether the
 * view came from the cache, and the keys with pending writes.
 */
class ViewResult(
    @JvmField val documents: DocumentSet,
    @JvmField val oldDocuments: DocumentSet,
    @JvmField val isFromCache: Boolean,
    @JvmField val mutatedKeys: KeySet,
) {
    /** hasPendingWrites: some document of the view has a pending write */
    val hasPendingWrites: Boolean get() = !mutatedKeys.isEmpty
}
