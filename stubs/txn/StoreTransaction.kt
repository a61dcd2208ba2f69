// Stand-in: firestore's Transaction under the readable name txn.StoreTransaction.
package txn

typealias StoreTransaction = com.google.firebase.firestore.Transaction
