/*
 * Continuation frame for the suspending MappingCollector.emit. It records the resumed result,
 * flags label, and calls emit again with itself. This lets emit continue from the step saved in
 * label and restore its locals from the spilled fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import app.feed.MappingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    val collector: MappingCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * Holds the Result delivered on resumption, for emit to read back.
     */
    var result: Any? = null

    var label: Int = 0

    var spilledValue: Any? = null

    var spilledSecond: Any? = null

    var spilledThird: Any? = null

    var spilledFourth: Any? = null

    public override fun invokeSuspend(p1: Result<Any?>): Any? {
        result = p1
        // sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        // The null value argument means emit must rebuild its position from this frame rather than
        // from its parameter.
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
