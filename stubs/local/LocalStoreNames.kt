// Stand-in: firebase-firestore's local store internals (not served; the store here is in process) under the readable
// package local, with only what app.dispatch3.TaskDispatcher and app.dispatch4.DispatchRunnable (kinds 0, 5, 6) read: LocalCache (LocalStore: mutation queue, remote
// document cache, overlay cache, local documents view, active targets), the LRU garbage collector's pieces
// (LruCollector, LruDelegate = SQLiteLruReferenceDelegate, Persistence = SQLitePersistence, TargetCache, DocumentCache,
// TargetData, RollingSequenceBuffer = RollingSequenceNumberBuffer, CollectionResult = its Results) and the row
// consumers the collection builds (BufferConsumer, TargetRemover, DocumentRemover). KeyedSource is a registered
// listener's result source under its key (a pool kind: only held). Abstract parts: nothing in the build makes them.
// app.story.DispatchingCallback's local write (writeLocally) reads them too, under the names in package persistence.
package local

import android.database.Cursor
import android.util.SparseArray
import java.util.PriorityQueue
import java.util.function.Consumer

abstract class LocalCache(
    @JvmField val persistence: Persistence,
    @JvmField val mutationQueue: MutationQueue,
    @JvmField val remoteDocuments: RemoteDocuments,
    @JvmField val overlayCache: OverlayCache,
    @JvmField val localDocuments: LocalDocuments,
    @JvmField val activeTargets: SparseArray<TargetData>,
    /** The local view references (a ReferenceSet: app.dispatch5.TypedDelegate's two key sets). */
    @JvmField val typedDelegate: app.dispatch5.TypedDelegate,
    /** The target cache that persisted target data goes to. */
    @JvmField val remote: TargetCache,
) {
    abstract fun handleUserChange(user: app.auth.User)
    abstract fun startIndexManager()

    companion object {
        private const val RESUME_TOKEN_MAX_AGE_SECONDS = 5 * 60

        /** Whether changed target data is worth persisting: the old one had no resume token, its snapshot or
         *  limbo-free version moved on by five minutes or more, or the change touched documents. */
        @JvmStatic fun shouldUpdate(old: TargetData, new: TargetData, change: app.local.TargetChange?): Boolean {
            if (old.resumeToken?.isEmpty() != false) return true
            fun seconds(v: model.Version?) = v?.timestamp?.seconds ?: 0L
            if (seconds(new.snapshotVersion) - seconds(old.snapshotVersion) >= RESUME_TOKEN_MAX_AGE_SECONDS) return true
            if (seconds(new.lastLimboFreeSnapshotVersion) - seconds(old.lastLimboFreeSnapshotVersion) >= RESUME_TOKEN_MAX_AGE_SECONDS) return true
            if (change == null) return false
            return change.addedKeys.size() + change.removedKeys.size() > 0
        }
    }
}

abstract class MutationQueue {
    abstract var streamToken: com.google.protobuf.l?
    abstract var nextBatchId: Int
    /** The local serializer (codec.LocalSerializer), the database (persistence.SqlDatabase), the user's uid and the
     *  index manager (persistence.IndexManager), as app.story.DispatchingCallback's local write reads them. */
    abstract val serializer: Any?
    abstract val db: Any?
    abstract val uid: Any?
    abstract val indexManager: Any?
    abstract fun saveToken()
    abstract fun removeBatch(batch: mutation.MutationBatch)
    abstract fun checkConsistency()
    abstract fun allMutationBatches(): List<mutation.MutationBatch>
    abstract fun start()
}

abstract class RemoteDocuments {
    abstract fun getDocument(key: model.DocumentKey?): model.Document
    abstract fun putDocument(document: model.Document, readTime: model.Version?)
    /** The stored documents (model.MutableDocument) of the keys, by key. */
    abstract fun getAll(keys: Set<*>): MutableMap<Any?, Any?>
}

abstract class OverlayCache {
    abstract fun removeOverlays(batchId: Int)
    abstract fun saveOverlays(batchId: Int, overlays: Map<*, *>)
}

abstract class LocalDocuments {
    /** The remote document cache the view reads (an app.dispatch3.DocumentStore). */
    abstract val source: Any?
    abstract fun saveOverlays(documents: Any?)
    abstract fun readDocuments(keys: Set<Any?>): Any?
    abstract fun getDocuments(keys: collection.ImmutableSortedSet): Any?
    /** The overlays of the keys, put into [overlays]. */
    abstract fun populateOverlays(overlays: MutableMap<Any?, Any?>, keys: Set<Any?>)
    /** The local views (persistence.OverlayedDocument) of the documents with their overlays applied, by key. */
    abstract fun computeViews(documents: MutableMap<Any?, Any?>, overlays: MutableMap<Any?, Any?>, existenceStateChanged: Set<Any?>): Map<Any?, Any?>
}

abstract class LruCollector {
    abstract val delegate: Any?
}

abstract class LruDelegate {
    abstract val persistence: Persistence
    abstract fun isPinned(key: model.DocumentKey): Boolean
    abstract fun removeSentinel(key: model.DocumentKey)
    abstract fun addReference(key: Any?)
}

abstract class Persistence {
    abstract fun query(sql: String): sql.Query
    /** execute(sql, args) and the database itself (persistence.SqlDatabase, as app.story.DispatchingCallback writes). */
    abstract fun execute(sql: String, args: Array<Any?>)
    abstract val db: android.database.sqlite.SQLiteDatabase
    abstract val targetCache: TargetCache
    abstract val documentCache: DocumentCache
    abstract fun referenceDelegate(): LruDelegate
    abstract fun runTask(name: String, task: Runnable)

    companion object {
        /** Binds the arguments to the statement in order (null, numbers, strings, blobs), as SQLitePersistence does. */
        @JvmStatic fun bind(statement: android.database.sqlite.SQLiteProgram, args: Array<Any?>) {
            args.forEachIndexed { i, arg ->
                when (arg) {
                    null -> statement.bindNull(i + 1)
                    is String -> statement.bindString(i + 1, arg)
                    is Int -> statement.bindLong(i + 1, arg.toLong())
                    is Long -> statement.bindLong(i + 1, arg)
                    is Double -> statement.bindDouble(i + 1, arg)
                    is ByteArray -> statement.bindBlob(i + 1, arg)
                    else -> throw IllegalArgumentException("Unknown argument $arg of type ${arg.javaClass}")
                }
            }
        }
    }
}

abstract class TargetCache {
    abstract val db: Persistence
    abstract val targetCount: Long
    abstract fun decodeTarget(bytes: ByteArray): TargetData
    abstract fun removeTarget(targetId: Int)
    abstract fun writeMetadata()
    abstract fun onTargetData(data: TargetData)
}

abstract class DocumentCache {
    abstract fun removeAll(keys: List<Any?>)
}

class TargetData(
    @JvmField val targetId: Int,
    @JvmField val sequenceNumber: Long,
    @JvmField val purpose: Any?,
    @JvmField val snapshotVersion: model.Version?,
    @JvmField val lastLimboFreeSnapshotVersion: model.Version?,
    @JvmField val readVersion: model.Version?,
    @JvmField val resumeToken: com.google.protobuf.l?,
    @JvmField val expectedCount: Any?,
)

/** Keeps the [maxElements] lowest sequence numbers; the queue's head (COMPARATOR: highest first) is the largest kept. */
class RollingSequenceBuffer {
    @JvmField var maxElements: Int = 0
    @JvmField var queue: PriorityQueue<Long>? = null

    fun addElement(sequenceNumber: Long) {
        val queue = queue!!
        if (queue.size < maxElements) {
            queue.add(sequenceNumber)
        } else if (sequenceNumber < queue.peek()!!) {
            queue.poll()
            queue.add(sequenceNumber)
        }
    }

    companion object {
        @JvmField val COMPARATOR: Comparator<Long> = Comparator { a, b -> b.compareTo(a) }
    }
}

/** Kind 0 adds a decoded target's sequence number to the buffer, kind 1 a raw sequence number. */
class BufferConsumer(@JvmField val buffer: RollingSequenceBuffer, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (kind == 0) buffer.addElement((value as TargetData).sequenceNumber)
        else buffer.addElement(value as Long)
    }
}

/** Removes each listed target that is not active, counting them in counter[0]. */
class TargetRemover(
    @JvmField val targetCache: TargetCache,
    @JvmField val activeTargets: SparseArray<*>,
    @JvmField val counter: IntArray,
    @JvmField val kind: Int,
) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        val targetId = row.getInt(0)
        if (activeTargets.get(targetId) == null) {
            targetCache.removeTarget(targetId)
            counter[0]++
        }
    }
}

/** Collects each orphaned document that is not pinned (counting it, dropping its sentinel) and moves the page's last path. */
class DocumentRemover(
    @JvmField val kind: Int,
    @JvmField val delegate: LruDelegate,
    @JvmField val counter: IntArray,
    @JvmField val removed: ArrayList<Any?>,
    @JvmField val lastPath: Array<model.DocumentKey>,
) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        val key = database.DatabaseUtil.decodePath(row.getString(0))
        if (!delegate.isPinned(key)) {
            counter[0]++
            removed.add(key)
            delegate.removeSentinel(key)
        }
        lastPath[0] = key
    }
}

class CollectionResult

class KeyedSource(@JvmField val kind: Int, @JvmField val source: gmsapi.ResultSource, @JvmField val key: Any?)
