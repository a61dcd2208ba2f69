@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.emoji

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame for SettingsFlowCollector.emit; label and spill fields survive suspension.
 */
class FlowEmitContinuation(
    val source: SettingsFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var spillC: Any? = null
    var spillE: Any? = null
    var spillF: Any? = null
    var spillV: Any? = null
    var result: Result<Any?> = Result.success(null)
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, so emit restores its state from this frame instead of
        // starting over.
        label = label or Integer.MIN_VALUE
        return (source::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
