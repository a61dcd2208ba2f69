// Stand-in: androidx.compose.runtime.MutableFloatState under the readable name app.state2.FloatValueHolder (the same type).
package app.state2

typealias FloatValueHolder = androidx.compose.runtime.MutableFloatState
