// Stand-in: Compose runtime's Snapshot.current under the readable holder app.registry.Registry.
package app.registry

import androidx.compose.runtime.snapshots.Snapshot

object Registry {
    @JvmStatic val current: Snapshot get() = Snapshot.current
}
