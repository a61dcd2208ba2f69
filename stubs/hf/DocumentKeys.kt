// Stand-in: firestore's model internals that app.collections.SortComparator's kinds 6, 8 and 9 order, under the
// minified package hf (Firestore is a stand-in here): DocumentKey (a document path; compareWith = compareTo, the
// paths' segments in order, a shorter prefix first), HashEntry (a key at a snapshot version: timestamp.value is the
// version's time), HashHolder (a document, ordered by its key), KeyState with DocumentKeyBuilder.keyOf = its key.
package hf

import com.google.firebase.firestore.model.ResourcePath

class DocumentKey(@JvmField val path: ResourcePath) : Comparable<DocumentKey> {
    override fun compareTo(other: DocumentKey): Int {
        val left = path.segments
        val right = other.path.segments
        for (i in 0 until minOf(left.size, right.size)) {
            val c = left[i].compareTo(right[i])
            if (c != 0) return c
        }
        return left.size.compareTo(right.size)
    }

    fun compareWith(other: DocumentKey): Int = compareTo(other)

    /** The path under its minified name (app.dispatch.TaggedCallback reads key.a). */
    val a: ResourcePath get() = path

    /** The path of the document's collection (getCollectionPath). */
    fun parentPath(): ResourcePath = ResourcePath(path.segments.dropLast(1))

    override fun equals(other: Any?) = other is DocumentKey && other.path == path
    override fun hashCode() = path.hashCode()

    companion object {
        /** The empty key (DocumentKey.empty()), the first in key order. */
        @JvmStatic fun empty(): DocumentKey = DocumentKey(ResourcePath(emptyList()))

        /** DocumentKey.emptyKeySet: an empty key set in key order. */
        @JvmField val emptyKeySet = collection.ImmutableSortedSet(emptyList(), Comparator<Any?> { a, b -> (a as DocumentKey).compareTo(b as DocumentKey) })
    }
}

class HashEntry(@JvmField val key: String, @JvmField val timestamp: Version) {
    class Version(@JvmField val value: Long)
}

class HashHolder(@JvmField val key: DocumentKey) {
    fun compareWith(other: HashHolder): Int = key.compareWith(other.key)
}

class KeyState(@JvmField val key: DocumentKey)

object DocumentKeyBuilder {
    @JvmStatic fun keyOf(state: KeyState): DocumentKey = state.key
}
