// Stand-in: runtime's SnapshotKt (the global snapshot) under the minified name j3.o_2, as app.bringintoview.
// ScopedTaskLambda kind 15 (GlobalSnapshotManager's apply loop) reads it: c = the runtime's snapshot lock, j.h = the
// global snapshot's modified states (null when none), whose c() = isNotEmpty, and a() = advanceGlobalSnapshot (the
// runtime's sendApplyNotifications, which applies and notifies them). As Snapshot.registerApplyObserver's steps
// (the recomposition runner, AppTaskContinuation case 22): e(a) = advanceGlobalSnapshot(emptyLambda), h = the apply
// observers (read and written under c); j() = currentSnapshot (snapshotFlow's body). The runtime keeps them internal:
// read by reflection.
package j3

import androidx.collection.ScatterSet
import androidx.compose.runtime.snapshots.Snapshot

object o_2 {
    @JvmField val c: Any = runCatching {
        Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("lock").apply { isAccessible = true }.get(null)
    }.getOrNull() ?: Any()

    @JvmField val j = GlobalSnapshotView()

    @JvmStatic fun a() = Snapshot.sendApplyNotifications()

    private val snapshotKt: Class<*> get() = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")

    /** emptyLambda, the no-op block advanceGlobalSnapshot is run with. */
    @JvmField val a: Any = snapshotKt.getDeclaredField("emptyLambda").apply { isAccessible = true }.get(null)

    /** advanceGlobalSnapshot(block): applies the global snapshot's changes, so later observers do not see them. */
    @JvmStatic fun e(block: Any): Any? =
        snapshotKt.declaredMethods.first { it.name == "advanceGlobalSnapshot" && it.parameterCount == 1 }
            .apply { isAccessible = true }.invoke(null, block)

    /** applyObservers, the list Snapshot.registerApplyObserver adds to (replaced, never changed in place). */
    @JvmStatic var h: List<Any?>
        @Suppress("UNCHECKED_CAST")
        get() = snapshotKt.getDeclaredField("applyObservers").apply { isAccessible = true }.get(null) as List<Any?>
        set(value) = snapshotKt.getDeclaredField("applyObservers").apply { isAccessible = true }.set(null, value)

    class GlobalSnapshotView {
        /** currentSnapshot(): the thread's snapshot (the global one outside any other), as j3.h_2. */
        operator fun invoke(): h_2 = h_2(Snapshot.current)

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
