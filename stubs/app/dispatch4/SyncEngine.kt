// Stand-in: firebase-firestore's SyncEngine (not served) under the name app.dispatch4.SyncEngine, as
// app.dispatch4.DispatchRunnable kind 0 (a credential change; y7_2.f holds it) reads it: the current user, the
// waitForPendingWrites sources by batch, the local store, the remote store, and emitNewSnapshots. Nothing in the build
// makes one: the in-process firestore stand-in has no sync engine.
package app.dispatch4

import app.auth.User
import cells.FlagCell
import com.google.android.gms.tasks.TaskCompletionSource
import local.LocalCache

abstract class SyncEngine(@JvmField val localStore: LocalCache, @JvmField val remoteStore: FlagCell, @JvmField var currentUser: User) {
    @JvmField val pendingWritesCallbacks: HashMap<Int, List<TaskCompletionSource<Void>>> = HashMap()

    abstract fun emitNewSnapshots(changes: Any?, remoteEvent: Any?)
}
