// Stand-in: androidx.compose.runtime.State under the readable name app.state2.State (the same type; Java callers import androidx.compose.runtime.State).
package app.state2

typealias State<T> = androidx.compose.runtime.State<T>
