// Stand-in: firebase-firestore's public API under its minified names in package cf (not served here). Each class
// is a link in its name chain over com.google.firebase.firestore (which holds the members, readable and
// minified); instances are always the most derived link:
// j_2 DocumentReference, c_2 CollectionReference, k_2 DocumentSnapshot, i0_2 QuerySnapshot, x_2 exception,
// i_2 ListenerRegistration, m0 SetOptions, t_2/r_2 FieldValue, s0_2 WriteBatch, l EventListener, p0_2
// Transaction.Function, q0_2 TransactionOptions, u_2 Filter, n_2 FieldPath; c0_2, d_2, w_2 are enums.
package cf

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.TransactionOptions
import com.google.firebase.firestore.WriteBatch

open class j_2 internal constructor(path: String) : DocumentReference(path)

class c_2 internal constructor(path: String) : app.firestore.CollectionReference(path)

open class k_2 internal constructor(path: String, map: Map<String, Any?>?, metadata: com.google.firebase.firestore.SnapshotMetadata = com.google.firebase.firestore.SnapshotMetadata.LOCAL) :
    DocumentSnapshot(path, map, metadata)

open class i0_2 internal constructor(
    query: Query, documents: List<QueryDocumentSnapshot>, changes: List<com.google.firebase.firestore.DocumentChange>,
    metadata: com.google.firebase.firestore.SnapshotMetadata = com.google.firebase.firestore.SnapshotMetadata.LOCAL,
) : QuerySnapshot(query, documents, changes, metadata)

open class x_2 : FirebaseFirestoreException {
    constructor(message: String, code: FirebaseFirestoreException.Code) : super(message, code)
    constructor(message: String, code: FirebaseFirestoreException.Code, cause: Throwable?) : super(message, code, cause)
    constructor(message: String, code: app.firestore.ErrorCode) : super(message, FirebaseFirestoreException.Code.valueOf(code.name))

    /** The code under its minified name. */
    @JvmField val a: app.firestore.ErrorCode = app.firestore.ErrorCode.valueOf(code.name)
}

interface i_2 : ListenerRegistration {
    /** remove */
    fun a() = remove()
}

open class m0 internal constructor(merge: Boolean) : SetOptions(merge, null) {
    companion object {
        /** Overwrites the document. */
        @JvmField val b = m0(false)
        /** Merges into the document. */
        @JvmField val c = m0(true)
    }
}

open class r_2 internal constructor(value: FieldValue) : FieldValue(value.kind, value.operand, value.elements)

open class t_2 internal constructor(value: FieldValue) : r_2(value) {
    companion object {
        /** Deletes the field. */
        @JvmField val a: FieldValue = FieldValue.delete()
        /** The server's commit time. */
        @JvmField val b: FieldValue = FieldValue.serverTimestamp()
        /** arrayUnion of the elements (callers use both a and b for it). */
        @JvmStatic fun a(vararg elements: Any?): FieldValue = FieldValue.arrayUnion(*elements)
        @JvmStatic fun b(vararg elements: Any?): FieldValue = FieldValue.arrayUnion(*elements)
        /** arrayRemove of the elements. */
        @JvmStatic fun c(vararg elements: Any?): FieldValue = FieldValue.arrayRemove(*elements)
        /** Adds one to the number. */
        @JvmStatic fun d(): r_2 = r_2(FieldValue.increment(1L))
        @JvmStatic fun d(by: Long): r_2 = r_2(FieldValue.increment(by))
    }
}

class s0_2 internal constructor() : WriteBatch()

fun interface l<T> {
    fun a(value: T?, error: x_2?)
}

open class q0_2(maxAttempts: Int) : TransactionOptions(maxAttempts) {
    companion object {
        @JvmField val b = q0_2(5)
    }
}

typealias c0_2 = com.google.firebase.firestore.MetadataChanges
typealias d_2 = com.google.firebase.firestore.DocumentChange.Type
typealias w_2 = app.firestore.ErrorCode

fun interface p0_2 {
    /** Transaction.Function.apply */
    fun b(transaction: sf.g_2): Any?
}

/** FieldPath: a(name) = of(name), c = documentId(). */
class n_2 private constructor(internal val segments: List<String>) {
    companion object {
        @JvmStatic fun a(vararg names: String) = n_2(names.toList())
        @JvmField val c = n_2(listOf("__name__"))
    }
}

/** Filter: a field compared with a value by an operator (ef.i_2). */
class u_2(internal val field: n_2, internal val op: ef.i_2, internal val value: Any?)

/**
 * A pool of the app's snapshot listeners that R8 merged under the minified name cf.h_2 (kind = the case, then the
 * two values it captured). Kind 3 listens to a wallet document (DisposableEffectLambda case 9); what it does with the
 * snapshot is in no file, and wallet logic is not written here: no kind is joined.
 */
class h_2(private val kind: Int, private val first: Any?, private val second: Any?) : l<Any?> {
    override fun a(value: Any?, error: x_2?): Unit = throw UnsupportedOperationException("cf.h_2($kind) is not joined")
}
