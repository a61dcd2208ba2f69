/*
 * Holds the suspension state for loadCircularAvatar: spilled locals, the last result and a label.
 * Each resume re-enters that function with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.media

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class LoadAvatarContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var spilled0: Any? = null; var spilled1: Any? = null; var spilledInt: Int = 0
    var result: Any? = null; var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and keeps the lower bits before re-entering.
        this.label = this.label or Int.MIN_VALUE
        return (::loadCircularAvatar as (Any?, Any?, Continuation<Any?>) -> Any?).invoke(null, null, this)
    }
}
