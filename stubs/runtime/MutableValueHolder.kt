// Stand-in: androidx.compose.runtime.MutableState under the readable name runtime.MutableValueHolder (the same type; Java callers import androidx.compose.runtime.MutableState).
package runtime

typealias MutableValueHolder<T> = androidx.compose.runtime.MutableState<T>
