/*
 * Resumes CallManager.startCall after a suspension. invokeSuspend keeps the delivered result in
 * savedResult and calls startCall again with this object, whose eight slots and label carry its
 * progress.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.call

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of CallManager.startCall: holds its spilled locals, the last result and the resume label.
class StateMachineContinuation2(uCont: Continuation<Any?>?) : ContinuationImpl(uCont) {
    @JvmField
    var savedResult: Any? = null

    @JvmField
    var resumeLabel = 0

    @JvmField
    var savedFirst: Any? = null

    @JvmField
    var savedSecond: Any? = null

    @JvmField
    var savedThird: Any? = null

    @JvmField
    var savedFourth: Any? = null

    @JvmField
    var savedFifth: Any? = null

    @JvmField
    var savedSixth: Any? = null

    @JvmField
    var savedSeventh: Any? = null

    @JvmField
    var savedEighth: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        savedResult = result.value
        // Setting the sign bit marks the call as a resumption while the lower bits still hold the
        // label; for example, label 2 becomes Int.MIN_VALUE or 2.
        resumeLabel = resumeLabel or Int.MIN_VALUE
        return (CallManager::startCall as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
