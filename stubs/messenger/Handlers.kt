// Stand-in: the two callback names app.dispatch5.TypedDelegate's okhttp callbacks read in package messenger:
// FailureHandler = the error callback the upload gets (a (Throwable) -> Unit, as app.chat.ErrorPoster);
// ResumeHandler(continuation, 0) = the continuation a suspend response handler is called with: it resumes the
// request's coroutine (while that is active) in its context. A plain reading of the call.
package messenger

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

typealias FailureHandler = (Throwable) -> Unit

class ResumeHandler(@JvmField val continuation: CancellableContinuation<Any?>, @JvmField val kind: Int) : Continuation<Any?> {
    override val context: CoroutineContext get() = continuation.context

    override fun resumeWith(result: Result<Any?>) {
        if (continuation.isActive) continuation.resumeWith(result)
    }
}
