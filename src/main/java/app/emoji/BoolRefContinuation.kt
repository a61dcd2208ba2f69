/*
 * Keeps the state of one suspended ViewedPostsStore.markViewed call, namely five untyped slots, a
 * boolean holder, the last result and a label, so that markViewed can continue once resumed.
 * invokeSuspend stores the incoming result, flags the label, then calls markViewed again with this
 * object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.emoji

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Continuation that resumes ViewedPostsStore.markViewed.
class BoolRefContinuation(
    val owner: ViewedPostsStore,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var stateA: Any? = null
    var stateB: Any? = null
    var stateC: Any? = null
    var stateD: Any? = null
    var stateE: Any? = null
    var flag: Ref.BooleanRef? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the next markViewed call as a resumption rather than a fresh
        // call; for example, label 1 becomes 0x80000001.
        label = label or Int.MIN_VALUE
        return (owner::markViewed as (Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?).invoke(null, null, null, null, this)
    }
}
