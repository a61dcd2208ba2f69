/*
 * Saves a suspended waitForDown call between resumptions, keeping its FlightScope owner and
 * OpaqueHolder source in fields. On resume, it stores the result, sets labelState's sign bit and
 * calls waitForDown again with two nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutines

import app.diskcache.OpaqueHolder
import app.dispatch.FlightScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WaitForDownContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var owner: FlightScope? = null
    var source: OpaqueHolder? = null
    var result: Any? = null
    var labelState = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelState = labelState or Int.MIN_VALUE
        return waitForDown(null, null, this)
    }
}
