// Stand-in: the Recomposer's apply observer (the lambda its recomposition runner registers with
// Snapshot.registerApplyObserver) under the name package ui gives it; kind 4. While the recomposer is at least Idle,
// the applied states join its snapshotInvalidations and deriveStateLocked's continuation (the runner waiting for
// work) is resumed after the lock. The runtime skips states it knows no composition read (an optimisation over
// its internal StateObjectImpl); this hands them all on, which only makes the recomposer check more scopes.
package ui

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CancellableContinuation
import x2.c
import x2.u
import x2.y

class SnapshotApplyObserver(private val recomposer: Recomposer, private val kind: Int) : (Set<Any>, Snapshot) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(changed: Set<Any>, snapshot: Snapshot) {
        if (kind != 4) throw UnsupportedOperationException("SnapshotApplyObserver($kind) is not joined")
        val continuation = synchronized(recomposer.c) {
            if (recomposer.u.value >= Recomposer.State.Idle) {
                val invalidations = app.reflect.LibraryPrivates.field(recomposer, "snapshotInvalidations") as MutableScatterSet<Any>
                for (state in changed) invalidations.add(state)
                recomposer.y() as CancellableContinuation<Unit>?
            } else {
                null
            }
        }
        continuation?.resumeWith(Result.success(Unit))
    }
}
