// Stand-in: androidx.compose.runtime.MutableState under the readable name state.MutableState (the same type; Java callers import androidx.compose.runtime.MutableState).
package state

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
