// Stand-in: the runtime's Snapshot under the minified name j3.h_2, around the real snapshot ([real]), as snapshotFlow's
// body reads it (the story pool's kind 21): u(readObserver) = takeNestedSnapshot(readObserver), j() = makeCurrent
// (the snapshot that was current before), c() = dispose, and the static q(previous) = restoreCurrent(previous) on the
// snapshot entered last (the thread's current one), as Snapshot.enter does.
package j3

import androidx.compose.runtime.snapshots.Snapshot

class h_2(@JvmField val real: Snapshot) {
    fun u(readObserver: (Any) -> Any?): h_2 = h_2(real.takeNestedSnapshot { readObserver(it) })

    fun j(): Snapshot? = real.unsafeEnter()

    fun c() = real.dispose()

    companion object {
        @JvmStatic fun q(previous: Snapshot?) = Snapshot.current.unsafeLeave(previous)
    }
}
