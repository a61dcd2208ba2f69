// Stand-in: androidx.compose.runtime.State under the readable name runtime.ValueState (the same type; Java callers import androidx.compose.runtime.State).
package runtime

typealias ValueState<T> = androidx.compose.runtime.State<T>
