// Stand-in: runtime's SnapshotKt (the global snapshot) under the minified name j3.o_2, as app.bringintoview.
// ScopedTaskLambda kind 15 (GlobalSnapshotManager's apply loop) reads it: c = the runtime's snapshot lock, j.h = the
// global snapshot's modified states (null when none), whose c() = isNotEmpty, and a() = advanceGlobalSnapshot (the
// runtime's sendApplyNotifications, which applies and notifies them). The runtime keeps them internal: read by
// reflection.
package j3

import androidx.collection.ScatterSet
import androidx.compose.runtime.snapshots.Snapshot

object o_2 {
    @JvmField val c: Any = runCatching {
        Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("lock").apply { isAccessible = true }.get(null)
    }.getOrNull() ?: Any()

    @JvmField val j = GlobalSnapshotView()

    @JvmStatic fun a() = Snapshot.sendApplyNotifications()

    class GlobalSnapshotView {
        /** The states the global snapshot (Snapshot.current outside any other snapshot) has modified. */
        val h: ModifiedStates?
            get() {
                val global = Snapshot.current
                var type: Class<*>? = global.javaClass
                while (type != null) {
                    val getter = type.declaredMethods.firstOrNull { it.name.startsWith("getModified") && it.parameterCount == 0 }
                    if (getter != null) {
                        getter.isAccessible = true
                        return (getter.invoke(global) as ScatterSet<*>?)?.let(::ModifiedStates)
                    }
                    type = type.superclass
                }
                return null
            }
    }

    class ModifiedStates(private val states: ScatterSet<*>) {
        fun c(): Boolean = states.isNotEmpty()
    }
}
