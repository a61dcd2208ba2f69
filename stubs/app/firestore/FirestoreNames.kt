// Stand-in: readable look-alike names of firebase-firestore's public API in package app.firestore (the last links
// of the name chains over com.google.firebase.firestore and cf; see cf/Firestore.kt), and aliases for the
// names that Kotlin callers use for the same types.
package app.firestore

import com.google.firebase.firestore.FieldValue as RealFieldValue
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot

class DocumentRef internal constructor(path: String) : cf.j_2(path)

open class CollectionReference internal constructor(path: String) : com.google.firebase.firestore.CollectionReference(path)

open class DocumentSnapshot2 internal constructor(path: String, map: Map<String, Any?>?, metadata: com.google.firebase.firestore.SnapshotMetadata = com.google.firebase.firestore.SnapshotMetadata.LOCAL) :
    cf.k_2(path, map, metadata) {
    /** metadata */
    @JvmField val state = DocumentState(metadata.isFromCache, metadata.hasPendingWrites())
    /** !exists */
    fun isMissing(): Boolean = !exists()
    /** exists, as the look-alike's Java field some callers read */
    @get:JvmName("existsField") val exists: Boolean get() = exists()
    /** The strings of a list field (other entries skipped; a missing field is empty). */
    fun stringListOf(field: String): List<String> = (get(field) as? List<*>).orEmpty().filterIsInstance<String>()
}

/** SnapshotMetadata with Java fields. */
class DocumentState(@JvmField val isFromCache: Boolean, @JvmField val hasPendingWrites: Boolean)

class QuerySnapshot internal constructor(
    query: Query, documents: List<QueryDocumentSnapshot>, changes: List<com.google.firebase.firestore.DocumentChange>,
    metadata: com.google.firebase.firestore.SnapshotMetadata = com.google.firebase.firestore.SnapshotMetadata.LOCAL,
    private val view: querycore.ViewResult? = null,
    private val store: com.google.firebase.firestore.FirebaseFirestore? = null,
) : cf.i0_2(query, documents, changes, metadata) {
    /** The view a listen's snapshot was built from, and its Firestore (a one-time read has neither). */
    val viewSnapshot: querycore.ViewResult get() = view!!
    val firestore: com.google.firebase.firestore.FirebaseFirestore get() = store!!
}

interface ListenerRegistration : cf.i_2 {
    /** remove (DisposableAction kind 12 releases a screen's listeners by this name) */
    fun release() = remove()
}

enum class ErrorCode {
    OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
    RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
    DATA_LOSS, UNAUTHENTICATED;

    fun value() = ordinal
}

class SetOptions private constructor(merge: Boolean) : cf.m0(merge) {
    companion object {
        @JvmField val OVERWRITE = SetOptions(false)
        @JvmField val MERGE = SetOptions(true)
        @JvmField val b = OVERWRITE
        @JvmField val c = MERGE
        @JvmStatic fun merge() = MERGE
    }
}

object FieldValues {
    @JvmField val SERVER_TIMESTAMP: RealFieldValue = RealFieldValue.serverTimestamp()
    @JvmField val DELETE: RealFieldValue = RealFieldValue.delete()
    @JvmField val b: RealFieldValue = SERVER_TIMESTAMP
    @JvmStatic fun serverTimestamp(): RealFieldValue = RealFieldValue.serverTimestamp()
    @JvmStatic fun arrayUnion(vararg elements: Any?): RealFieldValue = RealFieldValue.arrayUnion(*elements)
    @JvmStatic fun arrayRemove(vararg elements: Any?): RealFieldValue = RealFieldValue.arrayRemove(*elements)
}

typealias j_2 = DocumentRef
typealias c_2 = cf.c_2
typealias CollectionRef = cf.c_2
typealias k_2 = DocumentSnapshot2
typealias DocSnapshot = DocumentSnapshot2
typealias QueryDocSnapshot = QueryDocumentSnapshot
typealias i0_2 = QuerySnapshot
typealias QueryResultSnapshot = QuerySnapshot
typealias i_2 = ListenerRegistration
typealias x_2 = cf.x_2
typealias w_2 = ErrorCode
typealias m0 = cf.m0
typealias t_2 = cf.t_2
typealias c0_2 = com.google.firebase.firestore.MetadataChanges
typealias MetadataChanges = com.google.firebase.firestore.MetadataChanges
typealias DocumentChange = com.google.firebase.firestore.DocumentChange
typealias ChangeType = com.google.firebase.firestore.DocumentChange.Type
typealias FieldValue = com.google.firebase.firestore.FieldValue
typealias FieldPath = com.google.firebase.firestore.FieldPath
typealias q0_2 = cf.q0_2
typealias WriteOptions = SetOptions
typealias PhotoDocRef = cf.c_2
/** A thread's message collection as MessageRow names it. */
typealias UsersRef = cf.c_2
typealias MessageCollection = cf.c_2
typealias UsersCollection = cf.c_2

/** The main-thread executor listeners are told on. */
object DispatchersMain {
    @JvmField val executor: java.util.concurrent.Executor = java.util.concurrent.Executor { r ->
        android.os.Handler(android.os.Looper.getMainLooper()).post(r)
    }
}

/** The collection a Saved Messages upload is written to, as QueueDrainer names it. */
typealias UploadSource = CollectionReference
