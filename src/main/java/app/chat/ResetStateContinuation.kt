/*
 * Saves values across calls to ContinuationRunner.execute so that function can be re-entered with
 * this object. All fields are public and mutable for that reason.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of ContinuationRunner.execute.
class ResetStateContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(
    completion
) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var stateOne: x2.c1_2<*>? = null

    @JvmField
    var stateTwo: Any? = null

    @JvmField
    var stateThree: Any? = null

    @JvmField
    var chatId: String? = null

    @JvmField
    var stateFour: x2.c1_2<*>? = null

    @JvmField
    var stateFive: x2.c1_2<*>? = null

    @JvmField
    var stateSix: Any? = null

    @JvmField
    var stateSeven: Any? = null

    @JvmField
    var stateEight: Any? = null

    @JvmField
    var isFlag: Boolean = false

    @JvmField
    var counter: Int = 0

    /**
     * Stores the resume value and sets the sign bit of label, keeping its low bits: label 2
     * becomes -2147483646. It then calls execute with null and false for every other argument, so
     * those values must come from this object.
     */
    override fun invokeSuspend(o: Result<Any?>): Any? {
        result = o.value
        label = label or Integer.MIN_VALUE
        return ContinuationRunner.execute(
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            this
        )
    }
}
