// Stand-in: androidx.compose.runtime.CompositionLocalMap under the readable name app.state2.CompositionLocalMap (the same type; Java callers import androidx.compose.runtime.CompositionLocalMap).
package app.state2

typealias CompositionLocalMap = androidx.compose.runtime.CompositionLocalMap
