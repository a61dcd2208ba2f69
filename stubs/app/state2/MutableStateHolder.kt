// Stand-in: androidx.compose.runtime.MutableState under the readable name app.state2.MutableStateHolder (the same type).
package app.state2

typealias MutableStateHolder = androidx.compose.runtime.MutableState<Any?>
