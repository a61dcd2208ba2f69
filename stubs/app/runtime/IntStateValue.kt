// Stand-in: androidx.compose.runtime.MutableIntState under the readable name app.runtime.IntStateValue (the same type).
package app.runtime

typealias IntStateValue = androidx.compose.runtime.MutableIntState
