package app.timeline

import app.pages.ChannelViewModelRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Callback2's case 2 collector: each update joins [pending], and the page's count of pending updates follows it.
 */
class FlowCollector3(
    private val pending: ArrayList<Any?>,
    private val scope: CoroutineScope,
    private val pageState: ChannelViewModelRef,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        require(kind == 1) { "FlowCollector3 kind $kind" }
        pending.add(value)
        pageState.pendingCount.value = pending.size
    }
}
