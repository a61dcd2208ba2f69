// Stand-in: androidx.compose.runtime.MutableState under the readable name app.state2.MutableState (the same type; Java callers import androidx.compose.runtime.MutableState).
package app.state2

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
