/*
 * Carries the saved arguments and resume label of a suspended AppActions.loadPending call. On
 * resume it stores the result, sets the sign bit of labelBits to mark re-entry, and calls
 * loadPending again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LabelledContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    public var firstArg: Any? = null
    public var key: String? = null
    public var result: Any? = null
    public var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return AppActions.loadPending(null, this)
    }
}
