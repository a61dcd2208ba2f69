// Stand-in: firebase-firestore's DocumentSnapshot, QueryDocumentSnapshot, QuerySnapshot, DocumentChange and
// SnapshotMetadata (not served here): read-only views of the in-process store. A document read gives an
// app.firestore.DocumentSnapshot2 (the chain DocumentSnapshot > cf.k_2 > DocumentSnapshot2; data is null for a
// missing document); a query gives QueryDocumentSnapshots, one link further (they always exist).
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date

open class DocumentSnapshot internal constructor(
    internal val path: String, internal val map: Map<String, Any?>?, metadata: SnapshotMetadata = SnapshotMetadata.LOCAL,
) {
    @get:JvmName("idOf") val id: String get() = path.substringAfterLast('/')
    @get:JvmName("referenceOf") val reference: app.firestore.DocumentRef get() = app.firestore.DocumentRef(path)
    /** A listen's view metadata (ListenerDispatcher's snapshots from a view), else a local read's. */
    @get:JvmName("metadataOf") val metadata: SnapshotMetadata = metadata
    // Java-style getters, as Kotlin callers of the (Java) library also write them
    fun getId(): String = id
    fun getReference(): app.firestore.DocumentRef = reference
    fun getMetadata(): SnapshotMetadata = metadata

    fun exists(): Boolean = map != null
    open val data: Map<String, Any?>? get() = map

    internal fun valueAt(field: List<String>): Any? = FirestoreStore.getPath(map, field)

    fun contains(field: String): Boolean = valueAt(FieldPath.split(field)) !== FirestoreStore.Absent
    fun contains(field: FieldPath): Boolean = valueAt(field.segments) !== FirestoreStore.Absent

    fun get(field: String): Any? = valueAt(FieldPath.split(field)).takeUnless { it === FirestoreStore.Absent }
    fun get(field: FieldPath): Any? = valueAt(field.segments).takeUnless { it === FirestoreStore.Absent }
    fun <T> get(field: String, valueType: Class<T>): T? = ObjectMapper.convert(get(field), valueType)

    /** A typed read: null when absent or null, else the value if it has the type, else a RuntimeException (as the SDK's castTypedValue). */
    private fun <T> typed(field: String, type: Class<T>): T? {
        val v = get(field) ?: return null
        if (!type.isInstance(v)) throw RuntimeException("Field '$field' is not a ${type.name}")
        return type.cast(v)
    }
    fun getString(field: String): String? = typed(field, String::class.java)
    fun getLong(field: String): Long? = typed(field, Number::class.java)?.toLong()
    fun getDouble(field: String): Double? = typed(field, Number::class.java)?.toDouble()
    fun getBoolean(field: String): Boolean? = typed(field, java.lang.Boolean::class.java) as Boolean?
    fun getTimestamp(field: String): Timestamp? = typed(field, Timestamp::class.java)
    fun getDate(field: String): Date? = getTimestamp(field)?.toDate()
    fun getBlob(field: String): Blob? = typed(field, Blob::class.java)
    fun getGeoPoint(field: String): GeoPoint? = typed(field, GeoPoint::class.java)
    fun getDocumentReference(field: String): DocumentReference? = typed(field, DocumentReference::class.java)

    fun <T> toObject(valueType: Class<T>): T? = map?.let { ObjectMapper.convert(it, valueType) }

    // ---- minified members ----
    /** exists */
    fun b(): Boolean = exists()
    /** id */
    fun f(): String = id
    fun h(): String = id
    /** reference */
    fun j(): app.firestore.DocumentRef = reference
    /** data */
    fun e(): Map<String, Any?>? = data
    /** metadata */
    val d: SnapshotMetadata get() = metadata
    /** get(field) */
    fun c(field: String): Any? = get(field)
    fun k(field: String): String? = getString(field)
    fun i(field: String): Long? = getLong(field)
    fun g(field: String): Double? = getDouble(field)
    fun d(field: String): Boolean? = getBoolean(field)
    fun l(field: String): ie.p_2? = getTimestamp(field)?.let { ie.p_2(it) }

    override fun equals(other: Any?) = other is DocumentSnapshot && other.path == path && other.map == map && other.metadata == metadata
    override fun hashCode() = path.hashCode() * 31 + (map?.hashCode() ?: 0)
    override fun toString() = "DocumentSnapshot($path, $map)"
}

class QueryDocumentSnapshot internal constructor(path: String, map: Map<String, Any?>?, metadata: SnapshotMetadata = SnapshotMetadata.LOCAL) :
    app.firestore.DocumentSnapshot2(path, map, metadata) {
    override val data: Map<String, Any?> get() = map ?: emptyMap()
}

class SnapshotMetadata internal constructor(val isFromCache: Boolean, private val pending: Boolean) {
    fun hasPendingWrites() = pending
    /** hasPendingWrites, as the look-alike's Java field some callers read */
    @get:JvmName("pendingWrites") val hasPendingWrites: Boolean get() = pending
    /** hasPendingWrites */
    @JvmField val a = pending
    /** isFromCache */
    @JvmField val b = isFromCache
    override fun equals(other: Any?) = other is SnapshotMetadata && other.isFromCache == isFromCache && other.pending == pending
    override fun hashCode() = (if (isFromCache) 2 else 0) + (if (pending) 1 else 0)

    companion object {
        internal val LOCAL = SnapshotMetadata(isFromCache = false, pending = false)
    }
}

open class QuerySnapshot internal constructor(
    val query: Query,
    @get:JvmName("documentList") val documents: List<QueryDocumentSnapshot>,
    @get:JvmName("documentChangeList") val documentChanges: List<DocumentChange>,
    metadata: SnapshotMetadata = SnapshotMetadata.LOCAL,
) : Iterable<QueryDocumentSnapshot> {
    @get:JvmName("metadataOf") val metadata: SnapshotMetadata = metadata
    // Java-style getters, as Kotlin callers of the (Java) library also write them
    fun getDocuments(): List<QueryDocumentSnapshot> = documents
    fun getDocumentChanges(): List<DocumentChange> = documentChanges
    fun getMetadata(): SnapshotMetadata = metadata
    val isEmpty: Boolean get() = documents.isEmpty()
    fun size(): Int = documents.size
    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()
    fun getDocumentChanges(metadataChanges: MetadataChanges): List<DocumentChange> = documentChanges
    fun <T> toObjects(clazz: Class<T>): List<T> = documents.mapNotNull { it.toObject(clazz) }

    /** documents, an ArrayList as the library's is (lowered callers cast it to ArrayList) */
    fun c(): List<QueryDocumentSnapshot> = ArrayList(documents)
    /** documents, as the ArrayList Java callers cast it to (ArrayList<DocumentSnapshot2>) */
    fun documents(): ArrayList<out app.firestore.DocumentSnapshot2> = ArrayList(documents)
    /** documentChanges */
    fun a(): List<DocumentChange> = documentChanges
    /** metadata */
    val f: SnapshotMetadata get() = metadata

    override fun equals(other: Any?) = other is QuerySnapshot && other.query == query && other.documents == documents
    override fun hashCode() = documents.hashCode()
}

class DocumentChange internal constructor(
    val type: Type,
    val document: QueryDocumentSnapshot,
    val oldIndex: Int,
    val newIndex: Int,
) {
    enum class Type { ADDED, MODIFIED, REMOVED }

    /** type, document, oldIndex, newIndex */
    @JvmField val a = type
    @JvmField val b = document
    @JvmField val c = oldIndex
    @JvmField val d = newIndex

    companion object {
        /** Changes from [old] to [new]: removals first, then additions and modifications in the new order. */
        internal fun between(old: List<QueryDocumentSnapshot>, new: List<QueryDocumentSnapshot>): List<DocumentChange> =
            between(old, new, { it.path }) { d, type, oldIndex, newIndex -> DocumentChange(type, d, oldIndex, newIndex) }

        /** The same over any document form: [change] makes each change from (document, type, oldIndex, newIndex). */
        internal fun <D> between(old: List<D>, new: List<D>, key: (D) -> String, change: (D, Type, Int, Int) -> DocumentChange): List<DocumentChange> {
            val out = mutableListOf<DocumentChange>()
            val oldAt = old.withIndex().associate { key(it.value) to it.index }
            val newKeys = new.map(key).toSet()
            for ((i, d) in old.withIndex()) if (key(d) !in newKeys) out += change(d, Type.REMOVED, i, -1)
            for ((i, d) in new.withIndex()) {
                val was = oldAt[key(d)]
                when {
                    was == null -> out += change(d, Type.ADDED, -1, i)
                    old[was] != d -> out += change(d, Type.MODIFIED, was, i)
                }
            }
            return out
        }
    }
}
