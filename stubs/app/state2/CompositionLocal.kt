// Stand-in: androidx.compose.runtime.CompositionLocal under the readable name app.state2.CompositionLocal (the same type).
package app.state2

typealias CompositionLocal<T> = androidx.compose.runtime.CompositionLocal<T>
