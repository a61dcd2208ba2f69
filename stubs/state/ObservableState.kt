// Stand-in: androidx.compose.runtime.State under the readable name state.ObservableState (the same type; Java callers import androidx.compose.runtime.State).
package state

typealias ObservableState<T> = androidx.compose.runtime.State<T>
