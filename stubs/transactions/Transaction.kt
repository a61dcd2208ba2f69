// Stand-in: firebase-firestore's Transaction under the readable name transactions.Transaction.
package transactions

typealias Transaction = com.google.firebase.firestore.Transaction
