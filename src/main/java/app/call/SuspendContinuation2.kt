// ContinuationImpl and Result.value are internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.call

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Carries the saved values and resume point of computeQuality for the given call across
 * suspensions. completion is the continuation this one was created under.
 */
class SuspendContinuation2(
    @JvmField val call: ConferenceCall,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var element: Any? = null

    @JvmField
    var source: Any? = null

    @JvmField
    var destination: Collection<*>? = null

    @JvmField
    var iterator: Iterator<*>? = null

    @JvmField
    var key: Any? = null

    @JvmField
    var owner: Collection<*>? = null

    @JvmField
    var index: Int = 0

    @JvmField
    var count: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Keeps the unwrapped outcome in result and sets the sign bit of label. It then calls
     * call.computeQuality with this object, so the same fields come back on each resume.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return (this.call::computeQuality as (Continuation<Any?>) -> Any?).invoke(this)
    }
}
