/*
 * Keeps the state for a suspended call of ChatUtils2.runSuspendTask. On resume, invokeSuspend
 * stores the result in resumeValue, sets the top bit of resumeLabel, and calls runSuspendTask
 * again with this object as its final argument and null or 0f for every other parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResumeState(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * No field other than resumeValue and resumeLabel is read or written within this class.
     */
    var pendingResult: Any? = null
    var pendingSource: Any? = null
    var pendingFloat: Float = 0f
    var savedA: Any? = null
    var savedB: Any? = null
    var savedC: Any? = null
    var savedD: Any? = null
    var savedIndexD: Int = 0
    var savedE: Any? = null
    var savedIndexE: Int = 0
    var savedF: Any? = null
    var savedIndexF: Int = 0
    var savedIndexG: Int = 0
    var resumeValue: Any? = null
    var resumeLabel: Int = 0
    var savedV: Any? = null
    var savedW: Any? = null
    var savedX: Any? = null
    var savedY: Any? = null
    var savedZ: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resumeValue = result.value
        // The or keeps the lower bits, so a label of 2 becomes Int.MIN_VALUE + 2, which is
        // -2147483646.
        resumeLabel = resumeLabel or Int.MIN_VALUE
        return ChatUtils2.runSuspendTask(null, null, null, 0f, null, null, null, null, null, null, null, null, null, null, this)
    }
}
