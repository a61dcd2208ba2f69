/*
 * Holds the suspended state of a call to the repository's checkManageAccess. On each resume it
 * saves the incoming result, marks the label and calls that function again, passing itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.story

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class RetryContinuation(public val repository: ChannelStoryRepository, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    public var savedFirst: Any? = null
    public var savedSecond: Any? = null
    public var savedThird: Any? = null
    public var savedText: String? = null
    public var result: Result<Any?> = Result.success(null)
    public var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Or-ing with Int.MIN_VALUE sets only the sign bit and leaves the lower bits alone, so a
        // label of 2 becomes Int.MIN_VALUE or 2.
        this.label = label or Int.MIN_VALUE
        return (repository::checkManageAccess as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
