// Stand-in: androidx.compose.runtime.MutableFloatState under the readable name runtime.FloatValueHolder (the same type; Java callers import androidx.compose.runtime.MutableFloatState).
package runtime

typealias FloatValueHolder = androidx.compose.runtime.MutableFloatState
