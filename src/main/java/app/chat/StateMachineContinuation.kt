/*
 * Holds the saved fields of a suspended AppActions.loadOwnedChannel call. Each resume stores the
 * result, flags label and calls loadOwnedChannel again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var counter: Int = 0
    var data: Any? = null
    var lastResult: Any? = null
    var label: Int = 0
    var owner: OwnedChannel? = null
    var result: Any? = null
    var stateHolder: Any? = null

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.lastResult = obj
        // OR with Int.MIN_VALUE sets only the sign bit, so the lower bits of label are kept.
        this.label = this.label or Int.MIN_VALUE
        return AppActions.loadOwnedChannel(null, null, null, this)
    }
}
