// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.call

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(

    val owner: CallManager3,

    impl: ContinuationImpl

) : ContinuationImpl(impl) {

    /**
     * The sign bit of label is set on each resume, which tells findBestSession it is continuing
     * from this frame.
     */
    var label: Int = 0

    var savedValue: Any? = null
    var savedOther: Any? = null

    /**
     * These fields keep findBestSession's loop state across suspension points.
     */
    var items: Collection<*>? = null

    var iterator: Iterator<*>? = null

    var element: Any? = null
    var connection: PeerConnectionEntry? = null

    var snapshot: Collection<*>? = null

    var index: Int = 0
    var count: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {

        this.result = result.value

        label = label or Int.MIN_VALUE

        // Re-enters findBestSession with this continuation, so it resumes from the stored label
        // and fields.
        return (owner::findBestSession as (Continuation<Any?>) -> Any?).invoke(this)

    }

}
