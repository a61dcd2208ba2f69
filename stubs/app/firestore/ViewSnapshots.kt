// Stand-in: firebase-firestore's listener-side names in package app.firestore as ListenerDispatcher (the SDK's
// view-snapshot listener adapters) calls them: StoreException (FirebaseFirestoreException), ChatIdentityStore (the
// Query it listens to), and the SDK's snapshot constructors from a view: DocumentSnapshot(firestore, key, doc,
// fromCache, hasPendingWrites) and QuerySnapshot(query, viewSnapshot, firestore). Both keep the view's metadata.
package app.firestore

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.SnapshotMetadata
import docmodel.StoredDocument
import querycore.ViewResult

typealias StoreException = FirebaseFirestoreException
typealias ChatIdentityStore = Query

/** A document's snapshot from a view: data null when the document is missing; metadata as given. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun DocSnapshot(firestore: FirebaseFirestore, key: String, document: StoredDocument?, isFromCache: Boolean, hasPendingWrites: Boolean): DocumentSnapshot2 =
    DocumentSnapshot2(key, document?.data, SnapshotMetadata(isFromCache, hasPendingWrites))

/** A query's snapshot from a view: its documents in order, the changes from the previous view, and the metadata. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun QueryResultSnapshot(query: Query, snapshot: ViewResult?, firestore: FirebaseFirestore): QuerySnapshot {
    val view = snapshot!!
    fun docs(set: Iterable<StoredDocument>) = set.map { d ->
        QueryDocumentSnapshot(d.key, d.data, SnapshotMetadata(view.isFromCache, view.mutatedKeys.contains(d.key)))
    }
    val now = docs(view.documents)
    val changes = com.google.firebase.firestore.DocumentChange.between(docs(view.oldDocuments), now)
    return QuerySnapshot(query, now, changes, SnapshotMetadata(view.isFromCache, view.hasPendingWrites))
}
