// Stand-in: firebase-firestore's SyncEngine and TransactionRunner under the names app.dispatch4.TransactionState and
// RetryContext, as app.firestore.CallManager3 kind 1 (SyncEngine.transaction: a runner's start) fills them: cell = the
// remote store, listener = the update function (the core transaction to a task of the result, CallManager3 kind 0
// wrapped in a task), source = the task the caller gets. runWithBackoff (androidx.lifecycle.k0_2 kind 15) runs one
// attempt: a failed attempt is retried while attempts remain and its error is one the SDK retries.
package app.dispatch4

import async.DatabaseRef
import async.RetryBackoff
import cells.FlagCell
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.FirebaseFirestoreException.Code
import com.google.firebase.firestore.Transaction
import java.util.function.Function

class TransactionState(@JvmField val cell: FlagCell)

class RetryContext(@JvmField val kind: Int) {
    @JvmField var source: TaskCompletionSource<Any?>? = null
    @JvmField var ref: DatabaseRef? = null
    @JvmField var cell: FlagCell? = null
    @JvmField var listener: Function<Transaction, Task<Any?>>? = null
    @JvmField var remainingAttempts = 0
    @JvmField var backoff: RetryBackoff? = null

    fun runWithBackoff() {
        val transaction = cell!!.createTransaction()
        listener!!.apply(transaction).addOnCompleteListener(ref!!) { result ->
            if (!result.isSuccessful) {
                handleError(result.exception)
            } else {
                try {
                    cell!!.commit(transaction)
                    source!!.setResult(result.result)
                } catch (e: FirebaseFirestoreException) {
                    handleError(e)
                }
            }
        }
    }

    private fun handleError(error: Exception?) {
        if (remainingAttempts > 0 && error is FirebaseFirestoreException && error.code in retried) {
            remainingAttempts--
            backoff!!.start(androidx.lifecycle.k0_2(this, 15))
        } else {
            source!!.setException(error ?: IllegalStateException("transaction failed"))
        }
    }

    private companion object {
        /** ABORTED, ALREADY_EXISTS, FAILED_PRECONDITION and the errors the SDK does not count as permanent. */
        val retried = setOf(Code.ABORTED, Code.ALREADY_EXISTS, Code.FAILED_PRECONDITION, Code.CANCELLED, Code.UNKNOWN,
            Code.DEADLINE_EXCEEDED, Code.RESOURCE_EXHAUSTED, Code.INTERNAL, Code.UNAVAILABLE, Code.UNAUTHENTICATED)
    }
}
