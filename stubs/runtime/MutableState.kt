// Stand-in: androidx.compose.runtime.MutableState under the readable name runtime.MutableState (the same type; Java callers import androidx.compose.runtime.MutableState).
package runtime

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
