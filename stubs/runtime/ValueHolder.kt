// Stand-in: androidx.compose.runtime.MutableState under the readable name runtime.ValueHolder (the same type; Java callers import androidx.compose.runtime.MutableState).
package runtime

typealias ValueHolder<T> = androidx.compose.runtime.MutableState<T>
