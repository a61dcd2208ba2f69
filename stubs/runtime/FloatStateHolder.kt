// Stand-in: androidx.compose.runtime.MutableFloatState under the readable name runtime.FloatStateHolder (the same type; Java callers import androidx.compose.runtime.MutableFloatState).
package runtime

typealias FloatStateHolder = androidx.compose.runtime.MutableFloatState
