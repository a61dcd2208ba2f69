package app.media

import kotlin.coroutines.jvm.internal.ContinuationImpl

private class WaitContinuation(
    private val instance: CoroutineEmitter,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    /**
     * Saved state for awaitCallServiceFlag while it is suspended.
     */
    var owner: Long = 0L; var spilledLong: Long = 0L
    var result: Any? = null; var flags: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resume, so the 0L argument gives no state.
        this.flags = this.flags or Int.MIN_VALUE
        return instance.awaitCallServiceFlag(0L, this)
    }
}
