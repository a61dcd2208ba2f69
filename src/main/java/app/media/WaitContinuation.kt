/*
 * Holds the suspension state for CoroutineEmitter.awaitCallServiceFlag: two long fields, the last
 * result and a flags word. Each resume calls that method again on the same instance, passing this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.media

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class WaitContinuation(
    private val instance: CoroutineEmitter,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var owner: Long = 0L; var spilledLong: Long = 0L
    var result: Any? = null; var flags: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of flags and keeps the other bits before the call.
        this.flags = this.flags or Int.MIN_VALUE
        return (instance::awaitCallServiceFlag as (Long, Continuation<Any?>) -> Any?).invoke(0L, this)
    }
}
