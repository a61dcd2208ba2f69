// Stand-in: androidx.compose.runtime.State under the readable name app.state2.SnapshotValue (the same type; Java callers import androidx.compose.runtime.State).
package app.state2

typealias SnapshotValue<T> = androidx.compose.runtime.State<T>
