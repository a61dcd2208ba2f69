// Stand-in: androidx.compose.runtime.MutableIntState under the readable name runtime.IntCell (the same type; Java callers import androidx.compose.runtime.MutableIntState).
package runtime

typealias IntCell = androidx.compose.runtime.MutableIntState
