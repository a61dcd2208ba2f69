// Stand-in: firebase-firestore's model classes for index backfill and document reads under the minified package hf
// (not served here), as app.dispatch.TaggedCallback reads them: k_2 MutableDocument (a key, c version, d() found,
// e() a known missing document, g(key) an invalid document), n_2 SnapshotVersion (a its time; b = NONE), b_2
// IndexOffset (a read time, b document key, c largest batch id; a(other) = compareTo, b(doc) = fromDocument, e =
// DOCUMENT_COMPARATOR), a_2 FieldIndex (a id, b collection group, c segments, d state), c_2 IndexState (a sequence
// number, b offset).
package hf

import com.google.firebase.firestore.model.ResourcePath

class n_2(@JvmField val a: Time) : Comparable<n_2> {
    /** A Timestamp: a seconds, b nanoseconds. */
    class Time(@JvmField val a: Long, @JvmField val b: Int)

    override fun compareTo(other: n_2): Int =
        compareValuesBy(this, other, { it.a.a }, { it.a.b })

    override fun equals(other: Any?) = other is n_2 && other.a.a == a.a && other.a.b == a.b
    override fun hashCode() = (a.a * 31 + a.b).toInt()

    companion object {
        @JvmField val b = n_2(Time(0L, 0))
    }
}

class k_2(
    @JvmField val a: DocumentKey,
    @JvmField val c: n_2,
    @JvmField val readTime: n_2,
    @JvmField val data: Map<String, Any?>?,
    private val state: Int,
) {
    /** isFoundDocument */
    fun d(): Boolean = state == FOUND

    /** isNoDocument */
    fun e(): Boolean = state == NO_DOCUMENT

    companion object {
        const val INVALID = 0
        const val FOUND = 1
        const val NO_DOCUMENT = 2

        /** newInvalidDocument */
        @JvmStatic fun g(key: DocumentKey) = k_2(key, n_2.b, n_2.b, null, INVALID)
    }
}

class b_2(@JvmField val a: n_2, @JvmField val b: DocumentKey, @JvmField val c: Int) {
    /** compareTo: read time, then document key, then largest batch id. */
    fun a(other: b_2): Int {
        val byTime = a.compareTo(other.a)
        if (byTime != 0) return byTime
        val byKey = b.compareTo(other.b)
        if (byKey != 0) return byKey
        return c.compareTo(other.c)
    }

    override fun toString() = "IndexOffset{readTime=${a.a.a}.${a.a.b}, documentKey=${b.path}, largestBatchId=$c}"

    companion object {
        /** fromDocument: the document's read time and key, no batch id (-1). */
        @JvmStatic fun b(doc: k_2) = b_2(doc.readTime, doc.a, -1)

        @JvmField val e: java.util.Comparator<Any?> = java.util.Comparator { l, r -> b(l as k_2).a(b(r as k_2)) }
    }
}

class c_2(@JvmField val a: Long, @JvmField val b: b_2)

class a_2(@JvmField val a: Int, @JvmField val b: String, @JvmField val c: Any?, @JvmField val d: c_2)
