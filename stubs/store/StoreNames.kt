// Stand-in: firestore's public names under the readable package store: TransactionFunction = Transaction.Function
// (of Any?), Snapshot = DocumentSnapshot, StoreException = FirebaseFirestoreException.
package store

typealias TransactionFunction = com.google.firebase.firestore.Transaction.Function<Any?>

typealias Snapshot = com.google.firebase.firestore.DocumentSnapshot

typealias StoreException = com.google.firebase.firestore.FirebaseFirestoreException
