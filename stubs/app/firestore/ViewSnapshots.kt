// Stand-in: firebase-firestore's listener-side names in package app.firestore as ListenerDispatcher (the SDK's
// view-snapshot listener adapters) calls them: StoreException (FirebaseFirestoreException), ChatIdentityStore (the
// Query it listens to), and the SDK's snapshot constructors from a view: DocumentSnapshot(firestore, key, doc,
// fromCache, hasPendingWrites) and QuerySnapshot(query, viewSnapshot, firestore). Both keep the view's metadata; a query's
// documents and changes come as QueryDocSnapshot and DocChange (LambdaDispatcher kind 0 makes each change).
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

/** A query's document from a view: its data; metadata as given. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun QueryDocSnapshot(firestore: FirebaseFirestore, key: String, document: StoredDocument, isFromCache: Boolean, hasPendingWrites: Boolean): QueryDocumentSnapshot =
    QueryDocumentSnapshot(key, document.data, SnapshotMetadata(isFromCache, hasPendingWrites))

/** One change of a query's view, in the order LambdaDispatcher kind 0 passes them. */
@Suppress("FunctionName")
fun DocChange(document: QueryDocumentSnapshot, type: ChangeType, oldIndex: Int?, newIndex: Int?): DocumentChange =
    DocumentChange(type, document, oldIndex!!, newIndex!!)

/**
 * A query's snapshot from a view: its documents in order, the metadata, and the changes from the previous view, each
 * made by LambdaDispatcher kind 0 from the snapshot (as the SDK's getDocumentChanges does).
 */
@Suppress("FunctionName")
fun QueryResultSnapshot(query: Query, snapshot: ViewResult?, firestore: FirebaseFirestore): QuerySnapshot {
    val view = snapshot!!
    val now = view.documents.map { d -> QueryDocSnapshot(firestore, d.key, d, view.isFromCache, view.mutatedKeys.contains(d.key)) }
    val changes = ArrayList<DocumentChange>()
    val result = QuerySnapshot(query, now, changes, SnapshotMetadata(view.isFromCache, view.hasPendingWrites), view, firestore)
    val change = LambdaDispatcher(result, 0)
    changes += DocumentChange.between(view.oldDocuments.list, view.documents.list, { it.key }) { d, type, oldIndex, newIndex ->
        change.invoke(d, type, oldIndex, newIndex) as DocumentChange
    }
    return result
}
