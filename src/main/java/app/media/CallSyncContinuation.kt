/*
 * Holds the resume state of MediaUploader.fetchAuthToken. On resume it stores the result, sets the
 * sign bit of label, and calls fetchAuthToken again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.media

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CallSyncContinuation(
    val owner: MediaUploader,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        label = label or Int.MIN_VALUE
        return (owner::fetchAuthToken as (Continuation<Any?>) -> Any?).invoke(this)
    }
}
