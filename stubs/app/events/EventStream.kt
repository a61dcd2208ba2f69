// Stand-in: a flow of events under the readable name app.events.EventStream (Kotlin callers only).
package app.events

typealias EventStream = kotlinx.coroutines.flow.Flow<Any?>
