/*
 * Holds the suspended state of MappingCollector.emit. invokeSuspend stores the resumed result and
 * calls emit again through emitCompiled, passing null for the value and this frame as the
 * continuation, so emit receives its saved label, spill fields and result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.emoji

import app.feed.MappingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SourceEmitContinuation(
    val source: MappingCollector,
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
        // Setting the sign bit leaves the state number in the lower bits of label unchanged.
        label = label or Integer.MIN_VALUE
        return emitCompiled(source, null, this)
    }
}

// MappingCollector.emit in its compiled form (collector, value, continuation), as this frame calls it.
@Suppress("UNCHECKED_CAST")
private val emitCompiled = MappingCollector::emit as (MappingCollector, Any?, Continuation<Any?>) -> Any?
