/*
 * Keeps ScrollController.awaitStart's state across a suspension. Resuming records the result, ORs
 * Int.MIN_VALUE into labelState and re-enters awaitStart with this same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutines

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AwaitStartContinuation(val owner: ScrollController, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Any? = null
    var labelState = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelState = labelState or Int.MIN_VALUE
        return owner.awaitStart(this)
    }
}
