// Stand-in: firebase-firestore's Transaction under the look-alike name app.firestoretx.Transaction, with the two
// internal names story CallOperationTask's conference join calls: getDocumentBlocking = get, addSetMutation = set.
package app.firestoretx

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions

typealias Transaction = com.google.firebase.firestore.Transaction

fun Transaction.getDocumentBlocking(ref: DocumentReference): DocumentSnapshot = get(ref)

fun Transaction.addSetMutation(ref: DocumentReference, data: Any, options: SetOptions): Transaction = set(ref, data, options)
