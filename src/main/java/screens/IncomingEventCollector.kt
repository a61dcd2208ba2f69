package screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * A screen's collector of services.AppEvents.statusEvents into its six states (ChatTaskLambda kind 16). No file shows
 * an event's shape or which state it sets, so an event reaching it throws.
 */
class IncomingEventCollector(
    private val first: x2.c1_2<*>,
    private val second: x2.c1_2<*>,
    private val third: x2.c1_2<*>,
    private val fourth: x2.c1_2<*>,
    private val fifth: x2.c1_2<*>,
    private val sixth: x2.c1_2<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw UnsupportedOperationException("status event $value")
    }
}
