/*
 * Carries a suspended awaitDragStart call, keeping its FlightScope owner and LongRef offset in
 * fields between resumptions. Resuming stores the result and calls awaitDragStart again with null,
 * 0L and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutines

import app.dispatch.FlightScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ResumeOffsetContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var owner: FlightScope? = null
    var offset: Ref.LongRef? = null
    var result: Any? = null
    var labelState = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the sign bit and leaves the lower bits unchanged, e.g.
        // 2 becomes 0x80000002.
        labelState = labelState or Int.MIN_VALUE
        return awaitDragStart(null, 0L, this)
    }
}
