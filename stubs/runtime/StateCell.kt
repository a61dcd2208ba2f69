// Stand-in: androidx.compose.runtime.MutableState under the readable name runtime.StateCell (the same type; Java callers import androidx.compose.runtime.MutableState).
package runtime

typealias StateCell<T> = androidx.compose.runtime.MutableState<T>
