package app.state2

import kotlinx.coroutines.flow.FlowCollector

/** The step that takes each value a flow emits (PublicLinkCoroutine's collectWithContext collects into it). */
fun interface CallEngineContract {
    suspend fun emit(value: Any?)
}

/**
 * The collector collectWithContext hands a flow: each value goes on to [step]. [kind] is 0 when it collects in
 * the caller's context, 1 inside withContext.
 */
class CallSessionState(private val step: CallEngineContract, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = step.emit(value)
}
