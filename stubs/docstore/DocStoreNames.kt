// Stand-in: firebase-firestore's Transaction.Function and FirebaseFirestoreException under the readable package
// docstore (app.story.DispatchingCallback's transaction cases). A TransactionFunction is also the minified
// cf.p0_2 that FirebaseFirestore.f(options, function) runs, so callers hand the pool to runTransaction as before.
package docstore

typealias DocStoreException = com.google.firebase.firestore.FirebaseFirestoreException

interface TransactionFunction : com.google.firebase.firestore.Transaction.Function<Any?>, cf.p0_2 {
    override fun b(transaction: sf.g_2): Any? = apply(transaction)
}
