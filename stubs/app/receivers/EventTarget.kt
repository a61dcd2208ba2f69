// Stand-in: the receiver of a collected event flow under the readable name app.receivers.EventTarget (a
// FlowCollector; Kotlin callers only).
package app.receivers

typealias EventTarget = kotlinx.coroutines.flow.FlowCollector<Any?>
