// Stand-in: firebase-firestore's local index backfill classes under the minified package gf (not served here), as
// app.dispatch.TaggedCallback's get() (IndexBackfiller's writeIndexEntries) reads them: c_2 IndexBackfiller (c its
// scheduler, whose b.b is the index manager; d its local store source, whose b.f is the LocalDocumentsView; e the
// documents a run may process), q_2 SQLiteIndexManager (h started, g the collection groups queue, e(group) the
// group's indexes, i(docs) updateIndexEntries, j the sequence number, a_3 the persistence, c the uid, h(index)
// updateIndexMeta, c(group) the collection parents; f(indexes) = minOffset), x_2 SQLitePersistence (g(sql) a query
// with p = binding, v = forEach, R = the cursor), n_2 the overlay row handler, d_2 LocalDocumentsResult.
package gf

import android.database.Cursor
import com.google.firebase.firestore.model.ResourcePath

abstract class c_2 {
    abstract val c: Scheduler
    abstract val d: StoreSource
    abstract val e: Int

    abstract class Scheduler {
        abstract val b: IndexManagerHolder
    }

    abstract class IndexManagerHolder {
        abstract val b: q_2
    }

    abstract class StoreSource {
        abstract val b: LocalStore
    }

    abstract class LocalStore {
        abstract val f: LocalDocuments
    }
}

/** LocalDocumentsView: b the remote document cache, d the overlay cache; a0 = populateOverlays, B = computeViews. */
abstract class LocalDocuments {
    abstract val b: Any?
    abstract val d: Any?

    abstract fun a0(overlays: MutableMap<Any?, Any?>, keys: Set<Any?>)

    abstract fun B(docs: MutableMap<Any?, Any?>, overlays: MutableMap<Any?, Any?>, existenceStateChanged: Set<Any?>): Map<Any?, Any?>
}

abstract class q_2 {
    abstract val h: Boolean
    abstract val g: java.util.Queue<Any?>
    abstract var j: Long
    abstract val a_3: Persistence
    abstract val c: String

    abstract fun e(collectionGroup: String): Collection<hf.a_2>
    abstract fun i(documents: d_2.Changes)
    abstract fun h(index: hf.a_2)
    abstract fun c(collectionGroup: String): List<ResourcePath>
    /** addToCollectionParentIndex (persistence.IndexManager, as app.story.DispatchingCallback's local write calls it) */
    abstract fun addToCollectionParentIndex(collectionPath: ResourcePath)

    abstract class Persistence {
        /** execute(sql, args) */
        abstract fun b(sql: String, args: Array<Any?>)
    }

    companion object {
        /** minOffset: the smallest offset of the indexes, with the largest batch id among them. */
        @JvmStatic fun f(indexes: Collection<hf.a_2>): hf.b_2 {
            var min = indexes.iterator().next().d.b
            var batchId = min.c
            for (index in indexes) {
                val offset = index.d.b
                if (offset.a(min) < 0) min = offset
                batchId = maxOf(offset.c, batchId)
            }
            return hf.b_2(min.a, min.b, batchId)
        }
    }
}

abstract class x_2 {
    abstract fun g(sql: String): Query

    abstract class Query {
        abstract fun p(args: Array<Any?>): Query
        abstract fun v(rowHandler: of.q_2<Any?>): Int
        abstract fun R(): Cursor
    }
}

/** The overlay row handler: keeps the row's batch id, path and document id, then processes the overlay. */
class n_2(
    private val cache: af.i_22,
    private val lastBatchId: IntArray,
    private val lastCollectionPath: Array<String?>,
    private val lastDocumentId: Array<String?>,
    private val queue: of.j_2,
    private val result: MutableMap<Any?, Any?>,
) : of.q_2<Any?> {
    override fun accept(value: Any?) {
        val row = value as Cursor
        lastBatchId[0] = row.getInt(1)
        lastCollectionPath[0] = row.getString(2)
        lastDocumentId[0] = row.getString(3)
        cache.L(queue, result, row)
    }
}

class d_2(@JvmField val a: Int, @JvmField val b: Changes) {
    /** The changed documents by key. */
    class Changes(private val documents: Map<Any?, Any?>) {
        fun iterator(): Iterator<Any?> = documents.entries.iterator()
        fun size(): Int = documents.size
    }

    companion object {
        /** fromOverlayedDocuments */
        @JvmStatic fun a(batchId: Int, documents: Map<Any?, Any?>) = d_2(batchId, Changes(documents))
    }
}
