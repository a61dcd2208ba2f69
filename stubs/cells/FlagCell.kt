// Stand-in: firebase-firestore's RemoteStore under the readable name cells.FlagCell, as the transaction runner of
// app.firestore.CallManager3 kind 1 uses it over the in-process firestore stand-in: createTransaction, and the
// transaction's commit (its writes applied to the in-process store at once); started, network and restart as
// app.dispatch4.DispatchRunnable kinds 0 and 16 read them.
package cells

import com.google.firebase.firestore.FirestoreStore
import com.google.firebase.firestore.Transaction

class FlagCell {
    /** Set once the store is started; app.dispatch4.DispatchRunnable kinds 0 and 16 restart streams only then. */
    @JvmField var started: Boolean = false

    /** The online state tracker (an app.stream.NetworkState). */
    @JvmField var network: Any? = app.stream.NetworkState()

    /** Restarts the network streams; the in-process store has none, so it is a new start. */
    fun restart() {
        started = true
    }

    fun createTransaction(): Transaction = Transaction()

    fun commit(transaction: Transaction) {
        FirestoreStore.commit(transaction.writes.toList())
    }
}
