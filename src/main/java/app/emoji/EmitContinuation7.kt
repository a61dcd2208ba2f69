/*
 * Keeps the state of one suspended SettingsFlowCollector.emit call, namely saved state, item,
 * value and result slots plus a label. On resume, invokeSuspend records the result, flags the
 * label with the sign bit and re-enters emit with a null item and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.emoji

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that resumes SettingsFlowCollector.emit.
class EmitContinuation7(
    val owner: SettingsFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedState: Any? = null
    var savedItem: Any? = null
    var savedValue: Any? = null
    var savedResult: Any? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The cast lets emit be called with an untyped item and this object as the continuation.
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
