// Stand-in: the read observer of a Compose snapshot (Snapshot.readObserver, runtime-internal) under the name
// getCallback that app.connection.ConnectionRegistry's callers read; hands on through ConnectionRegistry.
package app.connection

import androidx.compose.runtime.snapshots.Snapshot

fun Snapshot.getCallback(): ((Any) -> Unit)? = ConnectionRegistry.observerOf(this)
