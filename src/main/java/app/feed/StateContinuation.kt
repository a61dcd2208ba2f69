@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.feed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of MappingCollector.emit: stores the resumed result, sets the label's sign bit
// and re-enters emit.
class StateContinuation(private val owner: MappingCollector, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit of label marks a resumption. emit is re-entered with a null value
        // and this continuation, which holds the stored result.
        this.label = this.label or Int.MIN_VALUE
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
