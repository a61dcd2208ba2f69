// Stand-in: firebase-firestore's RemoteStore under the readable name cells.FlagCell, as the transaction runner of
// app.firestore.CallManager3 kind 1 uses it over the in-process firestore stand-in: createTransaction, and the
// transaction's commit (its writes applied to the in-process store at once).
package cells

import com.google.firebase.firestore.FirestoreStore
import com.google.firebase.firestore.Transaction

class FlagCell {
    fun createTransaction(): Transaction = Transaction()

    fun commit(transaction: Transaction) {
        FirestoreStore.commit(transaction.writes.toList())
    }
}
