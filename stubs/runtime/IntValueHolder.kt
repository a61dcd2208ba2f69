// Stand-in: androidx.compose.runtime.MutableIntState under the readable name runtime.IntValueHolder (the same type; Java callers import androidx.compose.runtime.MutableIntState).
package runtime

typealias IntValueHolder = androidx.compose.runtime.MutableIntState
