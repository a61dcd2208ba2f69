// Stand-in: firebase-firestore's local view changes (not served) under the names app.dispatch4.DispatchRunnable kinds
// 0 and 5 read: DocumentTarget = a DocumentReference (a key and the target holding it, ordered by key then target),
// TargetChange = LocalViewChanges (a target's added and removed keys; current = not from cache), StartTask the start
// of the index manager (kind 0) or the mutation queue (kind 1) on a user change.
package app.local

import app.model.DocumentKey
import collection.ImmutableSortedSet
import local.LocalCache

data class DocumentTarget(@JvmField val key: DocumentKey, @JvmField val targetId: Int) {
    companion object {
        @JvmField val BY_KEY: Comparator<Any?> = compareBy<Any?>({ (it as DocumentTarget).key.path }, { (it as DocumentTarget).targetId })
    }
}

class TargetChange(
    @JvmField val targetId: Int,
    @JvmField val current: Boolean,
    @JvmField val addedKeys: ImmutableSortedSet,
    @JvmField val removedKeys: ImmutableSortedSet,
)

class StartTask(@JvmField val localStore: LocalCache, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) localStore.startIndexManager() else localStore.mutationQueue.start()
    }
}
