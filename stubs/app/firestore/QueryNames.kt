// Stand-in: firebase-firestore's public Query over a core query and its Firestore under the minified name
// app.firestore.e0_2 (a the core query: in process a Query itself, b the Firestore), j0_2 a core query's
// applyToDocuments step (a(docs) = the documents it keeps), and QuerySnapshot(query, viewSnapshot, firestore) under
// the name i0_2 (QueryResultSnapshot).
package app.firestore

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import querycore.ViewResult

open class e0_2(@JvmField val a: Query, @JvmField val b: FirebaseFirestore) :
    Query(a.collectionPath, a.group, a.filters, a.orders, a.limitCount, a.limitToLast, a.start, a.end)

abstract class j0_2 {
    abstract fun a(documents: List<hf.k_2>): Collection<Any?>
}

@Suppress("FunctionName")
fun i0_2(query: Query, snapshot: ViewResult?, firestore: FirebaseFirestore): QuerySnapshot =
    QueryResultSnapshot(query, snapshot, firestore)
