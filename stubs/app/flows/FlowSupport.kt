// Stand-in: kotlinx.coroutines' Flow.collect(collector) under the readable holder app.flows.FlowSupport.
package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object FlowSupport {
    @JvmStatic suspend fun collectInto(flow: Flow<Any?>, collector: FlowCollector<Any?>) = flow.collect(collector)
}
