// Stand-in: the collector of an event flow under the readable name app.handlers.ReceiverAction (kind 14: each event
// goes to its target).
package app.handlers

import app.receivers.EventTarget
import kotlinx.coroutines.flow.FlowCollector

class ReceiverAction(private val target: EventTarget, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = target.emit(value)
}
