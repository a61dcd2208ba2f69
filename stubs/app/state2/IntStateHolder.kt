// Stand-in: androidx.compose.runtime.MutableIntState under the readable name app.state2.IntStateHolder (the same type).
package app.state2

typealias IntStateHolder = androidx.compose.runtime.MutableIntState
