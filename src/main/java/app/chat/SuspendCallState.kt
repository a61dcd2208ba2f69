/*
 * Keeps the suspended state of ChatUtils2.runChatOperation between resumptions, with numbered
 * object, int and float slots for its saved values. invokeSuspend resumes the operation with this
 * object as the last argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendCallState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedObject0: Any? = null
    var savedObject1: Any? = null
    var savedObject2: Any? = null
    var savedObject3: Any? = null
    var savedObject4: Any? = null
    var savedObject5: Any? = null
    var savedObject6: Any? = null
    var savedObject7: Any? = null
    var savedObject8: Any? = null
    var savedObject9: Any? = null
    var savedObject10: Any? = null
    var savedObject11: Any? = null
    var savedFloat: Float = 0f
    var savedInt0: Int = 0
    var savedInt1: Int = 0
    var savedInt2: Int = 0
    var savedInt3: Int = 0
    var savedInt4: Int = 0
    var savedInt5: Int = 0
    var resultValue: Any? = null
    var resumeFlags: Int = 0
    var savedObject12: Any? = null
    var savedObject13: Any? = null
    var savedObject14: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result
        // The sign bit is ORed in while the lower bits are kept, so resumeFlags still carries its
        // earlier value alongside the mark.
        resumeFlags = resumeFlags or Int.MIN_VALUE
        // Passes null or 0f for every argument except this continuation.
        return ChatUtils2.runChatOperation(null, null, null, 0f, null, null, null, null, null, null, null, null, null, null, this)
    }
}
