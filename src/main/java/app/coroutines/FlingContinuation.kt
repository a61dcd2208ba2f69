/*
 * Keeps FlingAnimator.fling's suspended state, including the LongRef offset saved across
 * suspensions. When resumed, it stores the result, sets labelState's sign bit and re-enters fling
 * with 0L and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutines

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class FlingContinuation(val owner: FlingAnimator, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var offset: Ref.LongRef? = null
    var result: Any? = null
    var labelState = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelState = labelState or Int.MIN_VALUE
        return owner.fling(0L, this)
    }
}
