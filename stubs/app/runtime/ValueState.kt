// Stand-in: androidx.compose.runtime.State under the readable name app.runtime.ValueState (the same type).
package app.runtime

typealias ValueState = androidx.compose.runtime.State<*>
