/*
 * Resumption state for the suspending loadPage: the fields hold its saved values and last result,
 * and invokeSuspend re-enters loadPage with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PagedLoadContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var state0: Any? = null
    var state1: Any? = null
    var result: Any? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows a failed resumption here, before loadPage runs.
        this.result = result.getOrThrow()
        this.flags = this.flags or Int.MIN_VALUE
        return loadPage(null, null, this)
    }
}
