// Stand-in: firebase-firestore's Transaction.Function under the look-alike name app.firestore.TaskListener.
// Implementers override runTransaction or execute (two names the callers give to Function.apply); each
// default hands on to the other, and the real apply runs whichever the implementer wrote.
package app.firestore

import com.google.firebase.firestore.Transaction

interface TaskListener : Transaction.Function<Any?> {
    fun runTransaction(transaction: Transaction): Any? = execute(transaction)
    fun execute(transaction: Transaction): Any? = runTransaction(transaction)
    override fun apply(transaction: Transaction): Any? = runTransaction(transaction)
}
