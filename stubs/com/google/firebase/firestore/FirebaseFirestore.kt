// Stand-in: firebase-firestore's FirebaseFirestore, WriteBatch and Transaction (not served here), over the
// in-process FirestoreStore. getInstance needs no Firebase project. Test switch (off by default, set only by a test's
// own call): document reads under [deniedReads], and writes under [deniedWrites], fail with PERMISSION_DENIED, as
// security rules answer them.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseFirestore private constructor() {
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings()
    @Volatile var deniedReads: String? = null
    @Volatile var deniedWrites: String? = null

    fun collection(collectionPath: String): cf.c_2 = cf.c_2(collectionPath)
    fun document(documentPath: String): app.firestore.DocumentRef = app.firestore.DocumentRef(documentPath)
    fun collectionGroup(collectionId: String): Query = Query(collectionId, group = true)

    fun batch(): cf.s0_2 = cf.s0_2()
    fun runBatch(body: WriteBatch.Function): Task<Void?> { val b = batch(); body.apply(b); return b.commit() }

    fun <T> runTransaction(function: Transaction.Function<T>): Task<T> = runTransaction(TransactionOptions.DEFAULT, function)

    @Suppress("UNCHECKED_CAST")
    fun <T> runTransaction(options: TransactionOptions, function: Transaction.Function<T>): Task<T> = try {
        Tasks.forResult(synchronized(FirestoreStore.lock) {
            val tx = sf.g_2()
            val result = function.apply(tx)
            FirestoreStore.commit(tx.writes)
            result as T
        })
    } catch (e: FirebaseFirestoreException) {
        Tasks.forException(e)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    // ---- minified members ----
    /** collection */
    fun b(collectionPath: String) = collection(collectionPath)
    /** batch */
    fun a(): cf.s0_2 = batch()
    /** A query over the documents of every collection. */
    fun c(): Query = Query("", group = true)
    /** runTransaction(options, function) */
    fun f(options: TransactionOptions, function: cf.p0_2): Task<Any?> =
        runTransaction(options, Transaction.Function { function.b(it as sf.g_2) })

    // ---- fields that the client setup (app.dispatch.TaggedCallback kind 6, ensureClientConfigured) reads ----
    /** The component provider factory, applied to the settings. */
    @JvmField val a: of.s_2<Any?, Any?> = of.s_2 { b1.c_2() }
    /** The app context, database id, persistence key, auth and App Check providers and the metadata provider: the
     *  in-process store has none of them. */
    @JvmField val b: Any? = null
    @JvmField val c: Any? = null
    @JvmField val d: Any? = null
    @JvmField val e: Any? = null
    @JvmField val f: Any? = null
    @JvmField val j: Any? = null
    /** The settings. */
    val h: FirebaseFirestoreSettings get() = firestoreSettings
    /** The lock the client is built under. */
    @JvmField val i = Any()

    /** A reference must be of this instance; the in-process store has one instance, so any reference is. */
    fun validateReference(documentRef: DocumentReference) {
        if (documentRef.firestore !== this) throw IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.")
    }

    /** The user-data parser of the SDK's core transaction path (app.dispatch5.TypedDelegate kind 7); the in-process
     * store writes user data as it is given, so it has none. */
    val userDataReader: firestoreutil.UserDataReader
        get() = throw UnsupportedOperationException("the in-process Firestore parses no user data")

    fun clearPersistence(): Task<Void?> { FirestoreStore.clear(); return Tasks.forResult(null) }
    /** Stops every snapshot listener; the documents stay. */
    fun terminate(): Task<Void?> { FirestoreStore.stopListeners(); return Tasks.forResult(null) }
    fun enableNetwork(): Task<Void?> = Tasks.forResult(null)
    fun disableNetwork(): Task<Void?> = Tasks.forResult(null)
    fun waitForPendingWrites(): Task<Void?> = Tasks.forResult(null)
    fun useEmulator(host: String, port: Int) {}

    companion object {
        private val shared by lazy { FirebaseFirestore() }
        @JvmStatic fun getInstance(): FirebaseFirestore = shared
        @JvmStatic fun getInstance(app: FirebaseApp): FirebaseFirestore = shared
        /** getInstance */
        @JvmStatic fun d(): FirebaseFirestore = shared
        @JvmStatic fun setLoggingEnabled(enabled: Boolean) {}
    }
}

class FirebaseFirestoreSettings {
    class Builder {
        fun setPersistenceEnabled(enabled: Boolean) = this
        fun setCacheSizeBytes(bytes: Long) = this
        fun build() = FirebaseFirestoreSettings()
    }
}

open class TransactionOptions internal constructor(val maxAttempts: Int) {
    companion object {
        @JvmField val DEFAULT = TransactionOptions(5)
    }
}

open class WriteBatch internal constructor() {
    internal val writes = mutableListOf<Write>()
    private var committed = false

    fun interface Function {
        fun apply(batch: WriteBatch)
    }

    fun set(ref: DocumentReference, data: Any): WriteBatch = apply { writes += Write.Put(ref.path, FirestoreStore.normalizeTop(data), null) }
    fun set(ref: DocumentReference, data: Any, options: SetOptions): WriteBatch =
        apply { writes += Write.Put(ref.path, FirestoreStore.normalizeTop(data), options) }
    fun update(ref: DocumentReference, data: Map<String, Any?>): WriteBatch =
        apply { writes += Write.Patch(ref.path, data.entries.map { it.key to it.value }) }
    fun update(ref: DocumentReference, field: String, value: Any?, vararg more: Any?): WriteBatch =
        apply { writes += Write.Patch(ref.path, fieldPairs(field, value, more)) }
    fun delete(ref: DocumentReference): WriteBatch = apply { writes += Write.Remove(ref.path) }

    // minified: c = set, d = update, b = delete, a = commit
    fun c(ref: DocumentReference, data: Any, options: SetOptions): WriteBatch = set(ref, data, options)
    fun d(ref: DocumentReference, data: Map<String, Any?>): WriteBatch = update(ref, data)
    fun b(ref: DocumentReference): WriteBatch = delete(ref)
    fun a(): Task<Void?> = commit()

    fun commit(): Task<Void?> = runWrite {
        check(!committed) { "A write batch can no longer be used after commit() has been called." }
        committed = true
        FirestoreStore.commit(writes.toList()); null
    }
}

open class Transaction internal constructor(internal val writes: MutableList<Write>) {
    internal constructor() : this(mutableListOf())

    /** The SDK's public Transaction over a core one (runTransaction's step, app.firestore.CallManager3 kind 0): in
     *  process the core is a Transaction as well, and this one writes into the core's list, which its runner commits. */
    constructor(core: Transaction, firestore: FirebaseFirestore) : this(core.writes)

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult?
    }

    /** Reads see the store as it is; the store lock is held for the whole transaction. A read after a write fails, as in the SDK. */
    fun get(ref: DocumentReference): app.firestore.DocumentSnapshot2 {
        if (writes.isNotEmpty()) throw FirebaseFirestoreException(
            "Firestore transactions require all reads to be executed before all writes.", FirebaseFirestoreException.Code.INVALID_ARGUMENT)
        return ref.snapshot()
    }

    fun set(ref: DocumentReference, data: Any): Transaction = apply { writes += Write.Put(ref.path, FirestoreStore.normalizeTop(data), null) }
    fun set(ref: DocumentReference, data: Any, options: SetOptions): Transaction =
        apply { writes += Write.Put(ref.path, FirestoreStore.normalizeTop(data), options) }
    fun update(ref: DocumentReference, data: Map<String, Any?>): Transaction =
        apply { writes += Write.Patch(ref.path, data.entries.map { it.key to it.value }) }
    fun update(ref: DocumentReference, field: String, value: Any?, vararg more: Any?): Transaction =
        apply { writes += Write.Patch(ref.path, fieldPairs(field, value, more)) }
    fun delete(ref: DocumentReference): Transaction = apply { writes += Write.Remove(ref.path) }

    // look-alike names: getDocumentBlocking = get, addSetMutation = set, addDeleteMutation = delete
    fun getDocumentBlocking(ref: DocumentReference): app.firestore.DocumentSnapshot2 = get(ref)
    fun addSetMutation(ref: DocumentReference, data: Any, options: SetOptions): Transaction = set(ref, data, options)
    fun addDeleteMutation(ref: DocumentReference): Transaction = delete(ref)

    // minified: F = get, P = set, U = update, D = delete
    fun F(ref: DocumentReference): app.firestore.DocumentSnapshot2 = get(ref)
    fun P(ref: DocumentReference, data: Any, options: SetOptions): Transaction = set(ref, data, options)
    fun U(ref: DocumentReference, data: Map<String, Any?>): Transaction = update(ref, data)
    fun D(ref: DocumentReference): Transaction = delete(ref)
}
