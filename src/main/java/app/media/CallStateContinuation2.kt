/*
 * Holds the resume state of MediaUploader.deleteSavedMessagesFile. invokeSuspend records the
 * incoming result, flags label, and calls that method again with a null first argument and this
 * object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.media

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CallStateContinuation2(
    val owner: MediaUploader,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var firstSpill: Any? = null
    var secondSpill: Any? = null
    var thirdSpill: Any? = null
    var fourthSpill: Any? = null
    var result: Any? = null
    var label: Int = 0
    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // ORing in Int.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        label = label or Int.MIN_VALUE
        return (owner::deleteSavedMessagesFile as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
