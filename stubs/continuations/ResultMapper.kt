// Stand-in: firebase-messaging's FcmBroadcastProcessor result lambdas under the name continuations.ResultMapper (kind 3:
// a bound-service delivery that ran reports 403, "fell back to bind"); no file shows its other kinds.
package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ResultMapper(@JvmField val kind: Int) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? = when (kind) {
        3 -> 403
        else -> throw UnsupportedOperationException("ResultMapper($kind) is not joined")
    }
}
