/*
 * Holds the locals of a suspended TalkToAdminCollector.emit call: the request, a result, a boolean
 * ref, the owner, two counters and the resume label. invokeSuspend records the resumed result,
 * sets the sign bit of label and re-enters emit with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.navigation2

import app.media.OpenChatRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import m9.h0_2

/** Suspended state of [TalkToAdminCollector.handle]; resuming re-enters it with this continuation. */
class StateContinuation(
    val outer: TalkToAdminCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var state: OpenChatRequest? = null
    var result: Any? = null
    var flag: Ref.BooleanRef? = null
    var owner: h0_2? = null
    var index: Int = 0
    var count: Int = 0
    var value: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        label = label or Int.MIN_VALUE
        return (outer::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
