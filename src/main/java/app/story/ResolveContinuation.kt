/*
 * Keeps the suspended state of saveStoryToGallery so that the call can go on where it stopped:
 * four saved slots, a ContentResolver, a result reference, a state word and the last result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.story

import android.content.ContentResolver
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class ResolveContinuation(
    val repository: ChannelStoryRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedFourth: Any? = null
    var resolver: ContentResolver? = null
    var resultRef: Ref.ObjectRef<*>? = null
    var stateBits: Int = 0
    var suspendResult: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // the sign bit marks the call as a resumption
        stateBits = stateBits or Int.MIN_VALUE
        // Re-enters saveStoryToGallery with both arguments null and this object as its
        // continuation, and returns whatever that call returns.
        return (repository::saveStoryToGallery as (Any?, Any?, Continuation<Any?>) -> Any?).invoke(null, null, this)
    }
}
