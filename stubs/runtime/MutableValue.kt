// Stand-in: androidx.compose.runtime.MutableState under the readable name runtime.MutableValue (the same type; Java callers import androidx.compose.runtime.MutableState).
package runtime

typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
