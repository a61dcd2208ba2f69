// Stand-in: firebase-firestore's FirebaseFirestore, DocumentReference, CollectionReference and Query (not served
// here), working on the in-process FirestoreStore. Every reference is created as the most derived class of its
// name chain (DocumentReference > cf.j_2 > app.firestore.DocumentRef ...), so one object answers to every name the
// app uses for it. Minified members the app calls on these names sit beside the readable ones.
package com.google.firebase.firestore

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Optional
import java.util.concurrent.Executor

internal fun <T> runWrite(block: () -> T): Task<T> = try {
    // Tasks.forResult hands back a task that is already complete, because the write has been
    // applied synchronously. In the real SDK a write's task completes only once the server
    // acknowledges it, and never while offline.
    Tasks.forResult(block())
} catch (e: FirebaseFirestoreException) {
    Tasks.forException(e)
} catch (e: RuntimeException) {
    Tasks.forException(cf.x_2(e.message ?: e.toString(), FirebaseFirestoreException.Code.INVALID_ARGUMENT, e))
}

internal fun fieldPairs(field: String, value: Any?, more: Array<out Any?>): List<Pair<String, Any?>> {
    val out = mutableListOf(field to value)
    var i = 0
    while (i + 1 < more.size) { out += more[i].toString() to more[i + 1]; i += 2 }
    return out
}

/** As the SDK's DocumentReference.forPath and CollectionReference: a document path has an even number of segments, a collection path an odd one (empty segments do not count). */
internal fun checkSegments(path: String, document: Boolean) {
    val n = path.split('/').count { it.isNotEmpty() }
    if (document && (n == 0 || n % 2 != 0)) throw IllegalArgumentException(
        "Invalid document reference. Document references must have an even number of segments, but $path has $n")
    if (!document && n % 2 == 0) throw IllegalArgumentException(
        "Invalid collection reference. Collection references must have an odd number of segments, but $path has $n")
}

internal fun sourceOf(ordinal: Int) = Source.entries.getOrElse(ordinal) { Source.DEFAULT }

open class DocumentReference internal constructor(val path: String) {
    init { checkSegments(path, document = true) }
    val id: String get() = path.substringAfterLast('/')
    val firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    /** The document's key: its path in the store. */
    val key: String get() = path
    val parent: cf.c_2 get() = cf.c_2(path.substringBeforeLast('/'))

    fun collection(collectionPath: String): cf.c_2 =
        cf.c_2("$path/$collectionPath")

    fun get(): Task<app.firestore.DocumentSnapshot2> = get(Source.DEFAULT)
    /**
     * The source is ignored here and the store is always read. The real SDK can also serve from
     * cache, and with CACHE it fails when the document is not cached.
     */
    fun get(source: Source): Task<app.firestore.DocumentSnapshot2> =
        if (FirebaseFirestore.getInstance().deniedReads?.let { path.startsWith(it) } == true) Tasks.forException(
            FirebaseFirestoreException("PERMISSION_DENIED: Missing or insufficient permissions.", FirebaseFirestoreException.Code.PERMISSION_DENIED))
        else Tasks.forResult(snapshot())

    internal fun snapshot() = app.firestore.DocumentSnapshot2(path, FirestoreStore.read(path))

    fun set(data: Any): Task<Void?> = set(data, SetOptions(false, null))
    fun set(data: Any, options: SetOptions): Task<Void?> = runWrite {
        FirestoreStore.commit(listOf(Write.Put(path, FirestoreStore.normalizeTop(data), options))); null
    }

    fun update(data: Map<String, Any?>): Task<Void?> = runWrite {
        FirestoreStore.commit(listOf(Write.Patch(path, data.entries.map { it.key to it.value }))); null
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void?> = runWrite {
        FirestoreStore.commit(listOf(Write.Patch(path, fieldPairs(field, value, moreFieldsAndValues)))); null
    }

    fun delete(): Task<Void?> = runWrite { FirestoreStore.commit(listOf(Write.Remove(path))); null }

    fun addSnapshotListener(listener: EventListener<in app.firestore.DocumentSnapshot2>): app.firestore.ListenerRegistration =
        listen(null, listener)

    /**
     * metadataChanges is ignored, so no metadata-only events occur. The real SDK with
     * MetadataChanges.INCLUDE also fires when only pending-write or cache state changes.
     */
    fun addSnapshotListener(metadataChanges: MetadataChanges, listener: EventListener<in app.firestore.DocumentSnapshot2>) =
        listen(null, listener)

    fun addSnapshotListener(executor: Executor, listener: EventListener<in app.firestore.DocumentSnapshot2>) =
        listen(executor, listener)

    fun addSnapshotListener(executor: Executor, metadataChanges: MetadataChanges, listener: EventListener<in app.firestore.DocumentSnapshot2>) =
        listen(executor, listener)

    /**
     * The activity is ignored, so the listener stays registered until removed. The real SDK
     * removes it when the activity stops.
     */
    fun addSnapshotListener(activity: Activity, listener: EventListener<in app.firestore.DocumentSnapshot2>) = listen(null, listener)

    /**
     * As the SDK's addSnapshotListenerInternal: each view of this one document goes through the view listener
     * adapter (app.firestore.ListenerDispatcher kind 0), which builds the DocumentSnapshot the listener gets.
     */
    internal fun listen(executor: Executor?, listener: EventListener<in app.firestore.DocumentSnapshot2>): app.firestore.ListenerRegistration {
        val adapter = app.firestore.ListenerDispatcher(0, this as app.firestore.DocumentRef, asSnapshotListener(listener))
        return RegistrationHandle(FirestoreStore.listen(executor, { Optional.ofNullable(FirestoreStore.read(path)) }) { data ->
            @Suppress("UNCHECKED_CAST")
            val docs = listOfNotNull((data as Optional<Map<String, Any?>>).orElse(null)?.let { docmodel.StoredDocument(path, it) })
            adapter.onEvent(querycore.ViewResult(querycore.DocumentSet(docs), querycore.DocumentSet(emptyList()), false, querycore.KeySet(emptySet())), null as FirebaseFirestoreException?)
        })
    }

    // ---- minified members ----
    /** id */
    fun f(): String = id
    /** collection */
    fun c(collectionPath: String) = collection(collectionPath)
    /** get(source), the source by ordinal (DEFAULT, SERVER, CACHE) */
    fun e(source: Int): Task<app.firestore.DocumentSnapshot2> = get(sourceOf(source))
    /** [e] under the name the app's loads call it by (StateUpdateLambda kind 1). */
    fun load(source: Int): Task<app.firestore.DocumentSnapshot2> = e(source)
    /** set(data, options) */
    fun g(data: Any, options: SetOptions): Task<Void?> = set(data, options)
    /** addSnapshotListener */
    fun a(listener: EventListener<in app.firestore.DocumentSnapshot2>) = listen(null, listener)
    fun a(listener: cf.l<in app.firestore.DocumentSnapshot2>) = listen(null, listener.asEventListener())
    fun a(metadataChanges: MetadataChanges, listener: EventListener<in app.firestore.DocumentSnapshot2>) = listen(null, listener)
    fun a(metadataChanges: MetadataChanges, listener: cf.l<in app.firestore.DocumentSnapshot2>) = listen(null, listener.asEventListener())
    /** Writes one field, merging into the document. */
    fun setField(value: Any?, field: String): Task<Void?> = set(mapOf(field to value), SetOptions.merge())
    /** setField under its minified name (MessageSendAction). */
    fun i(value: Any?, field: String): Task<Void?> = setField(value, field)
    /** update(data) */
    fun j(data: Map<String, Any?>): Task<Void?> = update(data)
    /** delete() under its minified name (app.emoji.ContactRepository). */
    fun d(): Task<Void?> = delete()

    override fun equals(other: Any?) = other is DocumentReference && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = "DocumentReference($path)"
}

internal fun <T> cf.l<T>.asEventListener() = EventListener<T> { value, error ->
    a(value, error as? cf.x_2 ?: error?.let { cf.x_2(it.message ?: "", it.code, it) })
}

/** The listener as the app.firestore.SnapshotListener the view listener adapter hands the snapshot on to. */
@Suppress("UNCHECKED_CAST")
internal fun asSnapshotListener(listener: EventListener<*>): app.firestore.SnapshotListener =
    listener as? app.firestore.SnapshotListener ?: object : app.firestore.SnapshotListener {
        override fun onEvent(value: Any?, error: FirebaseFirestoreException?) = (listener as EventListener<Any?>).onEvent(value, error)
    }

internal class RegistrationHandle(private val inner: ListenerRegistration) : app.firestore.ListenerRegistration {
    override fun remove() = inner.remove()
}

internal data class Filter(val field: List<String>, val op: String, val value: Any?)
internal data class Order(val field: List<String>, val descending: Boolean)
internal data class Bound(val values: List<Any?>, val inclusive: Boolean)

open class Query internal constructor(
    internal val collectionPath: String,
    internal val group: Boolean = false,
    internal val filters: List<Filter> = emptyList(),
    internal val orders: List<Order> = emptyList(),
    internal val limitCount: Long = -1,
    internal val limitToLast: Boolean = false,
    internal val start: Bound? = null,
    internal val end: Bound? = null,
) {
    enum class Direction { ASCENDING, DESCENDING }

    val firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    internal fun copy(
        filters: List<Filter> = this.filters, orders: List<Order> = this.orders, limitCount: Long = this.limitCount,
        limitToLast: Boolean = this.limitToLast, start: Bound? = this.start, end: Bound? = this.end,
    ) = Query(collectionPath, group, filters, orders, limitCount, limitToLast, start, end)

    private fun where(field: String, op: String, value: Any?) =
        copy(filters = filters + Filter(FieldPath.split(field), op, value))
    private fun where(field: FieldPath, op: String, value: Any?) = copy(filters = filters + Filter(field.segments, op, value))

    fun whereEqualTo(field: String, value: Any?) = where(field, "==", value)
    fun whereEqualTo(field: FieldPath, value: Any?) = where(field, "==", value)
    fun whereNotEqualTo(field: String, value: Any?) = where(field, "!=", value)
    fun whereLessThan(field: String, value: Any) = where(field, "<", value)
    fun whereLessThanOrEqualTo(field: String, value: Any) = where(field, "<=", value)
    fun whereGreaterThan(field: String, value: Any) = where(field, ">", value)
    fun whereGreaterThan(field: FieldPath, value: Any) = where(field, ">", value)
    fun whereGreaterThanOrEqualTo(field: String, value: Any) = where(field, ">=", value)
    fun whereArrayContains(field: String, value: Any) = where(field, "array-contains", value)
    /**
     * An empty values list gives no match here. The real SDK rejects an empty list for
     * array-contains-any, in and not-in filters with IllegalArgumentException.
     */
    fun whereArrayContainsAny(field: String, values: List<Any?>) = where(field, "array-contains-any", values)
    fun whereIn(field: String, values: List<Any?>) = where(field, "in", values)
    fun whereIn(field: FieldPath, values: List<Any?>) = where(field, "in", values)
    fun whereNotIn(field: String, values: List<Any?>) = where(field, "not-in", values)

    fun orderBy(field: String) = orderBy(field, Direction.ASCENDING)
    fun orderBy(field: String, direction: Direction) =
        copy(orders = orders + Order(FieldPath.split(field), direction == Direction.DESCENDING))
    fun orderBy(field: FieldPath, direction: Direction) =
        copy(orders = orders + Order(field.segments, direction == Direction.DESCENDING))

    fun limit(n: Long) = copy(limitCount = n, limitToLast = false)
    /**
     * The real SDK throws IllegalStateException when a limitToLast query has no orderBy clause.
     * Here run() still sorts by document id and takes the last n.
     */
    fun limitToLast(n: Long) = copy(limitCount = n, limitToLast = true)

    private fun bound(values: Array<out Any?>): List<Any?> {
        val snap = values.singleOrNull() as? DocumentSnapshot ?: return values.toList()
        return effectiveOrders().map { o -> if (o.field == listOf(FieldPath.DOCUMENT_ID)) snap.path else snap.valueAt(o.field) }
    }
    fun startAt(vararg values: Any?) = copy(start = Bound(bound(values), true))
    fun startAfter(vararg values: Any?) = copy(start = Bound(bound(values), false))
    fun endAt(vararg values: Any?) = copy(end = Bound(bound(values), true))
    fun endBefore(vararg values: Any?) = copy(end = Bound(bound(values), false))

    fun get(): Task<app.firestore.QuerySnapshot> = get(Source.DEFAULT)
    /**
     * The source is ignored and the query always runs on the store. The deniedReads check that
     * DocumentReference.get makes is not applied to queries.
     */
    fun get(source: Source): Task<app.firestore.QuerySnapshot> = Tasks.forResult(snapshot(null))

    fun count(): AggregateQuery = AggregateQuery(this)

    fun addSnapshotListener(listener: EventListener<in app.firestore.QuerySnapshot>) = listen(null, listener)
    /**
     * metadataChanges is ignored here, as for documents: only data changes are delivered, never
     * metadata-only snapshots.
     */
    fun addSnapshotListener(metadataChanges: MetadataChanges, listener: EventListener<in app.firestore.QuerySnapshot>) =
        listen(null, listener)
    fun addSnapshotListener(executor: Executor, listener: EventListener<in app.firestore.QuerySnapshot>) = listen(executor, listener)
    fun addSnapshotListener(executor: Executor, metadataChanges: MetadataChanges, listener: EventListener<in app.firestore.QuerySnapshot>) =
        listen(executor, listener)
    /**
     * The activity is ignored; the real SDK detaches the listener when the activity stops.
     */
    fun addSnapshotListener(activity: Activity, listener: EventListener<in app.firestore.QuerySnapshot>) = listen(null, listener)

    internal fun listen(executor: Executor?, listener: EventListener<in app.firestore.QuerySnapshot>): app.firestore.ListenerRegistration {
        // As the SDK's Query.addSnapshotListenerInternal: each view goes through the view listener adapter
        // (app.firestore.ListenerDispatcher kind 1), which builds the QuerySnapshot and its changes.
        val adapter = app.firestore.ListenerDispatcher(1, this, asSnapshotListener(listener))
        var previous = querycore.DocumentSet(emptyList())
        return RegistrationHandle(FirestoreStore.listen(executor, { run() }) { docs ->
            @Suppress("UNCHECKED_CAST")
            val now = querycore.DocumentSet((docs as List<QueryDocumentSnapshot>).map { docmodel.StoredDocument(it.path, it.data) })
            val view = querycore.ViewResult(now, previous, false, querycore.KeySet(emptySet()))
            previous = now
            adapter.onEvent(view, null as FirebaseFirestoreException?)
        })
    }

    internal fun snapshot(previous: List<QueryDocumentSnapshot>?) = snapshotOf(run(), previous)

    private fun snapshotOf(docs: List<QueryDocumentSnapshot>, previous: List<QueryDocumentSnapshot>?) =
        app.firestore.QuerySnapshot(this, docs, DocumentChange.between(previous ?: emptyList(), docs))

    private fun effectiveOrders(): List<Order> {
        val out = orders.toMutableList()
        for (f in filters) if (f.op in setOf("<", "<=", ">", ">=", "!=", "not-in") && out.none { it.field == f.field }) {
            out.add(0, Order(f.field, false))
        }
        if (out.none { it.field == listOf(FieldPath.DOCUMENT_ID) }) {
            out += Order(listOf(FieldPath.DOCUMENT_ID), out.lastOrNull()?.descending ?: false)
        }
        return out
    }

    /** Runs the query on the store: filters, order, cursors, limit. */
    internal fun run(): List<QueryDocumentSnapshot> {
        val ords = effectiveOrders()
        fun value(d: QueryDocumentSnapshot, field: List<String>): Any? =
            if (field == listOf(FieldPath.DOCUMENT_ID)) d.path else d.valueAt(field)
        fun keyOf(v: Any?): Any? = when (v) {
            is DocumentReference -> v.path
            is String -> if (v.contains('/')) v else "$collectionPath/$v"
            else -> v
        }
        var docs = FirestoreStore.children(collectionPath, group).map { (p, data) -> QueryDocumentSnapshot(p, data) }
        docs = docs.filter { d ->
            filters.all { f ->
                val isId = f.field == listOf(FieldPath.DOCUMENT_ID)
                val v = if (isId) d.path else d.valueAt(f.field)
                val want = if (isId) (if (f.value is List<*>) f.value.map { keyOf(it) } else keyOf(f.value)) else FirestoreStore.normalize(f.value)
                if (v === FirestoreStore.Absent) return@all false
                when (f.op) {
                    "==" -> FirestoreStore.valuesEqual(v, want)
                    "!=" -> v != null && !FirestoreStore.valuesEqual(v, want)
                    "<" -> sameKind(v, want) && FirestoreStore.compareValues(v, want) < 0
                    "<=" -> sameKind(v, want) && FirestoreStore.compareValues(v, want) <= 0
                    ">" -> sameKind(v, want) && FirestoreStore.compareValues(v, want) > 0
                    ">=" -> sameKind(v, want) && FirestoreStore.compareValues(v, want) >= 0
                    "array-contains" -> v is List<*> && v.any { FirestoreStore.valuesEqual(it, want) }
                    "array-contains-any" -> v is List<*> && (want as List<*>).any { w -> v.any { FirestoreStore.valuesEqual(it, w) } }
                    "in" -> if (isId) (want as List<*>).any { FirestoreStore.valuesEqual(v, it) }
                        else app.dispatch4.ValueMatchFilter(app.model.SortKey(f.field), app.dispatch4.FilterOperator.IN, model.FieldValue(want)).matches(app.model.RecordState(d))
                    "not-in" -> v != null && (want as List<*>).none { FirestoreStore.valuesEqual(v, it) }
                    else -> false
                }
            }
        }
        docs = docs.filter { d -> ords.all { o -> value(d, o.field) !== FirestoreStore.Absent } }
        val cmp = Comparator<QueryDocumentSnapshot> { a, b ->
            for (o in ords) {
                val c = FirestoreStore.compareValues(value(a, o.field), value(b, o.field))
                if (c != 0) return@Comparator if (o.descending) -c else c
            }
            0
        }
        docs = docs.sortedWith(cmp)
        fun cursorCmp(d: QueryDocumentSnapshot, b: Bound): Int {
            for ((i, v) in b.values.withIndex()) {
                val o = ords.getOrNull(i) ?: break
                val want = if (o.field == listOf(FieldPath.DOCUMENT_ID)) keyOf(v) else FirestoreStore.normalize(v)
                val c = FirestoreStore.compareValues(value(d, o.field), want)
                if (c != 0) return if (o.descending) -c else c
            }
            return 0
        }
        start?.let { b -> docs = docs.filter { val c = cursorCmp(it, b); c > 0 || (c == 0 && b.inclusive) } }
        end?.let { b -> docs = docs.filter { val c = cursorCmp(it, b); c < 0 || (c == 0 && b.inclusive) } }
        if (limitCount >= 0) docs = if (limitToLast) docs.takeLast(limitCount.toInt()) else docs.take(limitCount.toInt())
        return docs
    }

    // ---- minified members ----
    /** whereEqualTo(field, value) */
    fun k(value: Any?, field: String) = whereEqualTo(field, value)
    /** whereArrayContains(field, value) */
    fun j(value: Any, field: String) = whereArrayContains(field, value)
    /** limit */
    fun e(n: Long) = limit(n)
    /** orderBy(field, direction): direction 1 ascending, 2 descending */
    fun f(direction: Int, field: String) = orderBy(field, if (direction == 2) Direction.DESCENDING else Direction.ASCENDING)
    /** get(source), the source by ordinal (DEFAULT, SERVER, CACHE) */
    fun d(source: Int): Task<app.firestore.QuerySnapshot> = get(sourceOf(source))
    /** addSnapshotListener */
    fun a(listener: EventListener<in app.firestore.QuerySnapshot>) = listen(null, listener)
    fun a(listener: cf.l<in app.firestore.QuerySnapshot>) = listen(null, listener.asEventListener())
    fun a(metadataChanges: MetadataChanges, listener: EventListener<in app.firestore.QuerySnapshot>) = listen(null, listener)
    fun a(metadataChanges: MetadataChanges, listener: cf.l<in app.firestore.QuerySnapshot>) = listen(null, listener.asEventListener())
    fun b(executor: Executor, metadataChanges: MetadataChanges, listener: EventListener<in app.firestore.QuerySnapshot>) = listen(executor, listener)
    fun b(executor: Executor, metadataChanges: MetadataChanges, listener: cf.l<in app.firestore.QuerySnapshot>) =
        listen(executor, listener.asEventListener())
    /** A filter built as cf.u_2. */
    fun i(filter: cf.u_2) = copy(filters = filters + Filter(filter.field.segments, filter.op.symbol, filter.value))

    private fun sameKind(a: Any?, b: Any?) = (a is Number && b is Number) || (a != null && b != null && a::class == b::class) ||
        (a is Map<*, *> && b is Map<*, *>) || (a is List<*> && b is List<*>)

    override fun equals(other: Any?) = other is Query && other::class == this::class && other.collectionPath == collectionPath &&
        other.group == group && other.filters == filters && other.orders == orders && other.limitCount == limitCount &&
        other.limitToLast == limitToLast && other.start == start && other.end == end
    override fun hashCode() = collectionPath.hashCode() * 31 + filters.hashCode()
}

open class CollectionReference internal constructor(path: String) : Query(path) {
    init { checkSegments(path, document = false) }
    val path: String get() = collectionPath
    val id: String get() = collectionPath.substringAfterLast('/')
    val parent: app.firestore.DocumentRef? get() =
        if (collectionPath.contains('/')) app.firestore.DocumentRef(collectionPath.substringBeforeLast('/')) else null

    fun document(): app.firestore.DocumentRef = document(newId())
    fun document(documentPath: String): app.firestore.DocumentRef = app.firestore.DocumentRef("$collectionPath/$documentPath")

    /** document(path) */
    fun n(documentPath: String): app.firestore.DocumentRef = document(documentPath)

    /** document(): a new document with a generated id */
    fun m(): app.firestore.DocumentRef = document()

    /** add(data): a new document with a generated id holding data */
    fun l(data: Any): Task<app.firestore.DocumentRef> = add(data)

    fun add(data: Any): Task<app.firestore.DocumentRef> {
        val ref = document()
        val write = ref.set(data)
        // The result is already decided when add returns, because the set ran synchronously. The
        // real SDK completes this task only after the server acknowledges the write.
        return if (write.isSuccessful) Tasks.forResult(ref) else Tasks.forException(write.exception!!)
    }

    companion object {
        private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private val random = java.security.SecureRandom()
        internal fun newId(): String = buildString { repeat(20) { append(ID_CHARS[random.nextInt(ID_CHARS.length)]) } }
    }
}

class AggregateQuery internal constructor(val query: Query) {
    /**
     * The count comes from running the whole query locally, with cursors and limit applied. The
     * real SDK computes it on the server without downloading the documents.
     */
    fun get(source: AggregateSource = AggregateSource.SERVER): Task<AggregateQuerySnapshot> =
        Tasks.forResult(AggregateQuerySnapshot(this, query.run().size.toLong()))
}

enum class AggregateSource { SERVER }

class AggregateQuerySnapshot internal constructor(val query: AggregateQuery, val count: Long)
