/*
 * Routes many callback interfaces through one object. Each override casts target to the type it
 * expects, and methods that serve several callers switch on kind to choose a branch, so a kind
 * that does not match the cast target fails with a ClassCastException. The branches cover
 * Firestore client setup, document matching, single-document lookups and transaction read checks,
 * and reading a token out of a result Bundle. Others handle failed image acquisition with a retry
 * counter, frame timing from the display refresh rate, and index backfilling that loads a bounded
 * batch of documents and overlays before it writes index state rows. The class keeps no state of
 * its own beyond target and kind, and any lock it takes belongs to the object it works on.
 */
package app.dispatch

import app.dispatch.j_2
import app.dispatch2.x_2
import app.dispatch2.z_2

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Display

import app.story.n9_2

import ce.n0_2

import app.firestore.e0_2
import app.firestore.i0_2
import app.firestore.j0_2
import app.firestore.w_2

import com.google.android.gms.internal.firebase_auth_api.y7_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.StorageRegistrar

import d0.r0_2

import app.dispatch4.h0_2
import app.dispatch4.t_2

import app.collections.d1_2
import app.collections.e1_2
import app.collections.o1_2

import g7.p0_2

import j3.o_2

import j7.d0_2
import j7.n_2

import java.io.IOException
import java.security.SecureRandom
import java.util.Collections

import jg.a0_2

import k9.c0_2
import k9.r_2
import k9.w0_2
import k9.y0
import k9.z0_2

import of.q_2
import of.s_2
import of.u_2

import org.signal.libsignal.hsmenclave.HsmEnclaveClient
import org.signal.libsignal.internal.FilterExceptions
import org.signal.libsignal.messagebackup.OnlineBackupValidator
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord

import app.video.h1_2

import af.b
import app.collections.e
import k9.a

/**
 * Callback shared by several callers: [kind] picks the branch a method runs and
 * [target] is the object that branch works on.
 */
class TaggedCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : n5.i_2<Any?>, Continuation<Any?, Any?>, n7.f_2, q_2<Any?>, FilterExceptions.ThrowingNativeOperation<Any?>,
    re.d_2<Any?>, d1_2, uf.a_2<Any?>, c8.e_2, s_2<Any?, Any?>, n_2<Any?>, j7.e_2<Any?> {

    /**
     * Fixes kind to 27, which selects the first branch of invoke; the second argument is not kept.
     */
    constructor(target: h1_2, extra: w0_2) : this(target, 27)

    /** Same callback as a void native operation; one class cannot declare both `run` signatures. */
    val voidOperation: FilterExceptions.ThrowingNativeVoidOperation
        get() = FilterExceptions.ThrowingNativeVoidOperation {
            (target as OnlineBackupValidator).close()
        }

    /** Same callback as an asynchronous function; one class cannot declare both `apply` signatures. */
    val asyncFunction: j0.a_2<Any?, Any?>
        get() = j0.a_2<Any?, Any?> { _ -> (target as e1.d_2).d.j() }

    /**
     * Removes the target function from the shared collection in o_2 while holding o_2.c as the
     * lock.
     */
    fun removeObserver() {
        val observer = target as Function2<*, *, *>
        synchronized(o_2.c) {
            // minus builds a new collection that is assigned back rather than changed in place, so
            // code that already holds the old collection keeps seeing it unchanged.
            o_2.h = o_2.h.minus(observer)
        }
    }

    override fun accept(value: Any?) {
        (target as k9.d1_2).f(value as c0_2)
    }

    /**
     * Kind 6 returns a newly built client object. Kind 23 and every other kind return whether the
     * input document matches.
     */
    override fun apply(input: Any?): Any? {
        val matches: Boolean
        when (kind) {
            6 -> {
                val firestore = target as FirebaseFirestore
                val queue = input as of.f_2
                // Each of the client's settings is read while holding firestore.i, so they come
                // from one consistent state and cannot change while they are being read.
                synchronized(firestore.i) {
                    val databaseId = firestore.c
                    val persistenceKey = firestore.d
                    val databaseInfo = m2.m_22(databaseId, persistenceKey, false, 25)
                    val context = firestore.b
                    val credentials = firestore.e
                    val appCheck = firestore.f
                    val metadata = firestore.j
                    val provider = firestore.a.apply(firestore.h) as b1.c_2
                    return y7_2(context, databaseInfo, credentials, appCheck, queue, metadata, provider)
                }
            }
            23 -> matches = (target as t_2).f(input as hf.k_2)
            else -> {
                val doc = input as hf.k_2
                // The document counts as a match when filtering a one-element list through j0_2.a
                // leaves at least one entry.
                matches = !(target as j0_2).a(listOf(doc)).isEmpty()
            }
        }
        return matches
    }

    override fun b(key: m7.n_2): String = (target as n9_2).a

    /**
     * Under the store's own lock, the provider's value is installed first, then W() runs, and only
     * then is the new value given store.l, so m is never used before it is assigned.
     */
    override fun c(provider: uf.b_2<Any?>) {
        val store = target as df.f_2
        synchronized(store) {
            store.m = provider.get() as qe.a_2
            store.W()
            store.m.b(store.l)
        }
    }

    /**
     * Multiplies first and divides by one million afterwards, so precision is not lost. For
     * example, timeUs 2,000,000 with seeker.e 44,100 gives 88,200, which is passed on with 0 and
     * seeker.j - 1 as the other two arguments.
     */
    override fun d(timeUs: Long): Long {
        val seeker = target as c8.q_2
        return d0_2.i(timeUs * seeker.e / 1000000L, 0L, seeker.j - 1L)
    }

    override fun e(container: w.h1_2): Any? = StorageRegistrar.a(target as StorageRegistrar, container)

    /**
     * Kind 12 counts the frame and hands it on. Every other kind acquires an image and, when that
     * fails, reports the failure to the request that is still pending.
     */
    override fun f(imageReader: e1_2) {
        when (kind) {
            12 -> {
                val reader = target as r0_2
                synchronized(reader.a_3) {
                    // The counter is raised under reader.a_3, but reader.d runs after the lock is
                    // released, so the handler does not hold that lock.
                    reader.c++
                }
                reader.d(imageReader)
            }
            else -> {
                val processor = target as bb.a_2
                try {
                    // A null image and an IllegalStateException lead to the same failure handling.
                    // Only the exception case attaches a cause to the error.
                    val image = imageReader.e()
                    if (image != null) {
                        processor.I(image)
                    } else {
                        val pending = processor.b as e0.n_2?
                        if (pending != null) {
                            // The request id is saved so the failure is reported only if the same
                            // request is still pending after the call that follows.
                            val requestId = pending.a
                            val error = d0.j0_2("Failed to acquire latest image", null)
                            a.a_2.h()
                            // processor.b is read again because the pending request may have been
                            // replaced in the meantime; the ids are compared to avoid failing a
                            // newer request.
                            val current = processor.b as e0.n_2?
                            if (current != null && current.a == requestId) {
                                val state = current.g
                                val retry = state.a_3
                                a.a_2.h()
                                // Nothing is done when state.g is already set.
                                if (!state.g) {
                                    a.a_2.h()
                                    val retriesLeft = retry.a
                                    val retrying: Boolean
                                    // Uses up one retry when any remain. For example, with retry.a
                                    // at 1 the first failure sets it to 0 and retries, and the
                                    // next failure finds 0 and does not retry.
                                    if (retriesLeft > 0) {
                                        retry.a = retriesLeft - 1
                                        retrying = true
                                    } else {
                                        retrying = false
                                    }
                                    if (!retrying) {
                                        a.a_2.h()
                                        // With no retries left, the error is posted to retry.b's
                                        // executor instead of scheduling another attempt.
                                        retry.b.execute(z_2(26, retry, error))
                                    }
                                    // state.a() and the error report on state.e run for both
                                    // outcomes. Only a retrying request is then handed to
                                    // state.b.d.
                                    state.a()
                                    state.e.c(error)
                                    if (retrying) {
                                        state.b.d(retry)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: IllegalStateException) {
                    val pending = processor.b as e0.n_2?
                    if (pending != null) {
                        val requestId = pending.a
                        val error = d0.j0_2("Failed to acquire latest image", e)
                        a.a_2.h()
                        val current = processor.b as e0.n_2?
                        if (current != null && current.a == requestId) {
                            val state = current.g
                            val retry = state.a_3
                            a.a_2.h()
                            if (!state.g) {
                                a.a_2.h()
                                val retriesLeft = retry.a
                                var retrying = false
                                if (retriesLeft > 0) {
                                    retry.a = retriesLeft - 1
                                    retrying = true
                                }
                                if (!retrying) {
                                    a.a_2.h()
                                    retry.b.execute(z_2(26, retry, error))
                                }
                                state.a()
                                state.e.c(error)
                                if (retrying) {
                                    state.b.d(retry)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the frame interval in nanoseconds and a threshold at 80 percent of it. At 60 Hz, k is
     * 16,666,666 and l is 13,333,333.
     */
    fun onDisplayChanged(display: Display?) {
        val helper = target as x_2
        if (display != null) {
            helper.k = (1E09 / display.refreshRate).toLong()
            helper.l = helper.k * 80L / 100L
            return
        }
        // When there is no display, both fields get the same fixed negative constant instead of a
        // computed interval.
        j7.b_2.J("Unable to query display refresh rate")
        helper.k = -9223372036854775807L
        helper.l = -9223372036854775807L
    }

    /**
     * Backfills index entries for up to backfiller.e documents. It takes one collection group at a
     * time from the head of the index manager's queue and returns how many documents were
     * processed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? {
        val backfiller = target as gf.c_2
        val scheduler = backfiller.c
        val indexManager = scheduler.b.b
        val processed = HashSet<String>()
        var remaining = backfiller.e
        val initial = remaining
        while (true) {
            // The loop ends when the budget is used up, the queue is empty, or its head names a
            // group already handled in this call, which stops the same group from being processed
            // twice in one run.
            if (remaining > 0) {
                ie.b_2.u(indexManager.h, "IndexManager not started")
                val next = indexManager.g.peek() as hf.a_2?
                val collectionGroup = next?.b
                if (collectionGroup != null && !processed.contains(collectionGroup)) {
                    a0_2.F(1, "IndexBackfiller", arrayOf<Any?>(collectionGroup), "Processing collection: %s")
                    val manager = scheduler.b.b
                    val localDocuments = backfiller.d.b.f
                    // The smallest offset across the group's indexes is where reading resumes, so
                    // no index misses documents that are newer than its own offset.
                    val indexes = manager.e(collectionGroup)
                    ie.b_2.u(!indexes.isEmpty(), "minOffset was called for collection without indexes")
                    val offset = gf.q_2.f(indexes)
                    val documents = localDocuments.b as bg.d0_2
                    val parents = (documents.d as gf.q_2).c(collectionGroup)
                    val paths = ArrayList<hf.m_2>(parents.size)
                    for (parent in parents as List<hf.m_2>) {
                        paths.add(parent.c(collectionGroup) as hf.m_2)
                    }
                    var docs: MutableMap<Any?, Any?>
                    if (paths.isEmpty()) {
                        docs = Collections.EMPTY_MAP
                    } else if (paths.size * 9 < 900) {
                        docs = documents.J(paths, offset, remaining, null, null, null)
                    } else {
                        var batched = HashMap<Any?, Any?>()
                        var start = 0
                        while (start < paths.size) {
                            val size = paths.size
                            val end = start + 100
                            batched.putAll(documents.J(paths.subList(start, Math.min(size, end)), offset, remaining, null, null, null))
                            start = end
                        }
                        docs = batched
                        val comparator: o1_2 = hf.b_2.e
                        @Suppress("UNUSED_VARIABLE")
                        val random: SecureRandom = u_2.a
                        // The chunks can return more than the budget together. The entries are
                        // then sorted with the offset comparator, and only the first `remaining`
                        // are kept.
                        if (batched.size > remaining) {
                            val entries = ArrayList(batched.entries)
                            Collections.sort(entries, h0_2(comparator, 2))
                            batched = HashMap()
                            docs = batched
                            for (i in 0 until remaining) {
                                batched.put(entries[i].key, entries[i].value)
                            }
                        }
                    }
                    val overlays: MutableMap<Any?, Any?>
                    // Overlays are read only while budget is left after the documents, limited to
                    // the amount still left.
                    if (remaining - docs.size > 0) {
                        val args = arrayOfNulls<Any>(4)
                        val overlayCache = localDocuments.d as af.i_22
                        val largestBatchId = offset.c
                        val limit = remaining - docs.size
                        val result = HashMap<Any?, Any?>()
                        val lastCollectionPath = arrayOfNulls<String>(1)
                        val lastDocumentId = arrayOfNulls<String>(1)
                        val lastBatchId = IntArray(1)
                        val queue = of.j_2()
                        val db = overlayCache.b as gf.x_2
                        val query = db.g("SELECT overlay_mutation, largest_batch_id, collection_path, document_id  FROM document_overlays WHERE uid = ? AND collection_group = ? AND largest_batch_id > ? ORDER BY largest_batch_id, collection_path, document_id LIMIT ?")
                        args[0] = overlayCache.d as String
                        args[1] = collectionGroup
                        args[2] = largestBatchId
                        args[3] = limit
                        query.p(args)
                        // The row handler collects overlays into result and fills the one-element
                        // arrays, from which the follow-up query takes its starting position.
                        val rowHandler = gf.n_2(overlayCache, lastBatchId, lastCollectionPath, lastDocumentId, queue, result)
                        overlays = result
                        query.v(rowHandler)
                        // The follow-up query reads the rows that share the recorded
                        // largest_batch_id and sort after the recorded path and document id.
                        // Because of this, the first query's LIMIT cannot leave a batch only
                        // partly read.
                        if (lastCollectionPath[0] != null) {
                            val nextQuery = db.g("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_group = ? AND (collection_path > ? OR (collection_path = ? AND document_id > ?)) AND largest_batch_id = ?")
                            val nextArgs = arrayOfNulls<Any>(6)
                            val uid = overlayCache.d as String
                            val collectionPath = lastCollectionPath[0]
                            val documentId = lastDocumentId[0]
                            val batchId: Int = lastBatchId[0]
                            nextArgs[0] = uid
                            nextArgs[1] = collectionGroup
                            nextArgs[2] = collectionPath
                            nextArgs[3] = collectionPath
                            nextArgs[4] = documentId
                            nextArgs[5] = batchId
                            nextQuery.p(nextArgs)
                            nextQuery.R().use { cursor ->
                                while (cursor.moveToNext()) {
                                    overlayCache.L(queue, overlays, cursor)
                                }
                            }
                            // queue.a() runs after the cursor is closed, once all rows from both
                            // queries have been added.
                            queue.a()
                        }
                    } else {
                        overlays = HashMap()
                    }
                    var largestBatchId = -1
                    for (overlay in overlays.values as Collection<jf.d_2>) {
                        // An overlay whose key is not already loaded adds an entry. A jf.o_2
                        // mutation uses the stored document from G, and any other mutation uses
                        // the value from hf.k_2.g. Meanwhile the loop records the highest batch id
                        // among the overlays, starting from -1.
                        if (!docs.containsKey(overlay.b.a)) {
                            val mutation = overlay.b
                            val key = mutation.a
                            docs.put(key, if (mutation is jf.o_2) (localDocuments.b as bg.d0_2).G(key) else hf.k_2.g(key))
                        }
                        largestBatchId = Math.max(largestBatchId, overlay.a)
                    }
                    localDocuments.a0(overlays, docs.keys)
                    val batch = gf.d_2.a(largestBatchId, localDocuments.B(docs, overlays, Collections.EMPTY_SET))
                    val changes = batch.b
                    manager.i(changes)
                    val iterator = changes.iterator()
                    // The new offset starts at the old one and moves forward to the greatest
                    // offset among the changed documents, so it never moves backwards.
                    var latest = offset
                    while (iterator.hasNext()) {
                        val candidate = hf.b_2.b((iterator.next() as Map.Entry<*, *>).value as hf.k_2)
                        if (candidate.a(latest) > 0) {
                            latest = candidate
                        }
                    }
                    // Read time and document key come from the latest document. The batch id is
                    // the larger of the batch's id and the old offset's id.
                    val newOffset = hf.b_2(latest.a, latest.b, Math.max(batch.a, offset.c))
                    a0_2.F(1, "IndexBackfiller", arrayOf<Any?>(newOffset), "Updating offset: %s")
                    ie.b_2.u(manager.h, "IndexManager not started")
                    // The sequence number is raised once per collection group, and every index of
                    // the group is written with that same number.
                    manager.j += 1L
                    val indexIterator = manager.e(collectionGroup).iterator()
                    while (indexIterator.hasNext()) {
                        val stateArgs = arrayOfNulls<Any>(7)
                        val index = indexIterator.next() as hf.a_2
                        val updated = hf.a_2(index.a, index.b, index.c, hf.c_2(manager.j, newOffset))
                        val persistence = manager.a_3
                        stateArgs[0] = index.a
                        stateArgs[1] = manager.c
                        stateArgs[2] = manager.j
                        val readTime = newOffset.a
                        stateArgs[3] = readTime.a.a
                        stateArgs[4] = readTime.a.b
                        stateArgs[5] = h0.p_2.m(newOffset.b.a)
                        stateArgs[6] = newOffset.c
                        // REPLACE writes over any existing row for the index, so only the newest
                        // offset is kept for each index.
                        persistence.b(
                            "REPLACE INTO index_state (index_id, uid,  sequence_number, read_time_seconds, read_time_nanos, document_key, largest_batch_id) VALUES(?, ?, ?, ?, ?, ?, ?)",
                            stateArgs,
                        )
                        manager.h(updated)
                    }
                    // The budget goes down by the number of changed documents. For example, with e
                    // at 50, groups that change 30 and then 20 documents end the loop and return
                    // 50.
                    remaining -= changes.size()
                    processed.add(collectionGroup)
                    continue
                }
            }
            return initial - remaining
        }
    }

    /**
     * Stores or passes on the completer and returns a descriptive string. In the last branch the
     * string includes the uptime in milliseconds at the moment the task was handed over.
     */
    override fun h(completer: n5.h_2<Any?>): Any? {
        when (kind) {
            0 -> {
                val listener = target as j_2
                listener.c = completer
                return "RequestCompleteListener[$listener]"
            }
            17 -> {
                (target as e1.x_2).k.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            else -> {
                val fetcher = target as m2.m_22
                // The fetch runs on the executor returned by D(), so this method returns before
                // the completer is used.
                android.support.v4.media.session.c_2.D().execute(ef.m_2(3, fetcher, completer))
                return "$fetcher [fetch@${SystemClock.uptimeMillis()}]"
            }
        }
    }

    override fun invoke(listener: Any) {
        when (kind) {
            27 -> {
                val owner = target as h1_2
                val source = owner.a as af.i_2
                @Suppress("UNUSED_VARIABLE")
                val format: p0_2 = (((source.b as n0_2).get(0) as r_2).a.get(0) as k9.q_2).a
            }
            else -> {
                // Gives the listener state.b and the current value from state.c.
                val state = target as y0
                (listener as z0_2).a(state.b as af.i_2, (state.c as k9.d0_2).a())
            }
        }
    }

    override fun run(): Any? = when (kind) {
        9 -> (target as HsmEnclaveClient).initialRequest()
        else -> (target as SenderKeyRecord).serialize()
    }

    /**
     * Each kind turns a finished task into the next value: another task, a token, a snapshot or
     * the same task.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            3 -> {
                val service = target as bb.a_2
                var next: Any? = task
                // If the failure message contains FID_ALREADY_USED:, the stored entry from
                // service.d is deleted and the task from service.N() is returned in its place. Any
                // other outcome returns the original task.
                if (!task.isSuccessful) {
                    val exception = task.exception
                    if (exception != null && !TextUtils.isEmpty(exception.message) &&
                        exception.message!!.contains("FID_ALREADY_USED:")
                    ) {
                        (service.d as vf.c_2).c.K().delete()
                        next = service.N()
                    }
                }
                return next
            }
            4 -> {
                // getResult with IOException rethrows an IOException failure from the task. A
                // missing Bundle is reported as SERVICE_NOT_AVAILABLE.
                val result = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // The registration_id value wins, then the unregistered value. Without either, an
                // RST error becomes INSTANCE_ID_RESET, any other error text becomes the message,
                // and no error at all becomes SERVICE_NOT_AVAILABLE.
                var token = result.getString("registration_id")
                if (token == null) {
                    token = result.getString("unregistered")
                    if (token == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        result.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return token
            }
            7 -> {
                val query = target as e0_2
                val firestore = query.b
                // The task's result is wrapped together with a fresh query built from the same
                // parts and the same firestore instance.
                return i0_2(e0_2(query.a, firestore), task.result as ef.i0_2, firestore)
            }
            8 -> {
                val firestore = (target as sf.g_2).c as FirebaseFirestore
                if (!task.isSuccessful) {
                    throw task.exception!!
                }
                val result = task.result as List<*>
                // A lookup must return exactly one document. Any other count is reported and then
                // ends in a NullPointerException.
                if (result.size != 1) {
                    ie.b_2.k("Mismatch in docs returned from document lookup.")
                    throw NullPointerException()
                }
                val doc = result[0] as hf.k_2
                val snapshot: cf.k_2
                // When doc.d() is true the snapshot holds the document. When doc.e() is true it
                // holds null. If neither is true, the case is reported and then fails.
                if (doc.d()) {
                    snapshot = cf.k_2(firestore, doc.a, doc, false, false)
                } else {
                    if (!doc.e()) {
                        ie.b_2.k(
                            "BatchGetDocumentsRequest returned unexpected document type: " +
                                hf.k_2::class.java.canonicalName,
                        )
                        throw NullPointerException()
                    }
                    val key = doc.a
                    snapshot = cf.k_2(firestore, key, null, false, false)
                }
                return snapshot
            }
            else -> {
                val transaction = target as ef.e0_2
                // A failed task records nothing and is returned unchanged.
                if (task.isSuccessful) {
                    for (doc in task.result as List<hf.k_2>) {
                        val readVersions = transaction.b
                        val found = doc.d()
                        val key = doc.a
                        val version: hf.n_2
                        if (found) {
                            version = doc.c
                        } else {
                            if (!doc.e()) {
                                ie.b_2.k("Unexpected document type in transaction: $doc")
                                throw NullPointerException()
                            }
                            // A document for which e() holds is recorded with the fixed version
                            // hf.n_2.b.
                            version = hf.n_2.b
                        }
                        // A key read a second time must match the version recorded the first time,
                        // compared against doc.c. A mismatch aborts with cf.x_2 and ABORTED, and a
                        // match leaves the first entry as it is.
                        if (readVersions.containsKey(key)) {
                            if (!(readVersions.get(key) as hf.n_2).equals(doc.c)) {
                                throw cf.x_2("Document version changed between two reads.", w_2.ABORTED)
                            }
                            continue
                        }
                        readVersions.put(key, version)
                    }
                }
                // Every kind that reaches this branch returns the same task, so later steps see
                // the task's original outcome.
                return task
            }
        }
    }
}
