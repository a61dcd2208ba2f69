// Stand-in: the runtime's ObserverHandle lambdas under the minified name a0.i_2; kind 25 is the handle
// Snapshot.registerApplyObserver returns: a() (dispose) takes the observer out of the apply observers under the
// snapshot lock, as the runtime's own.
package a0

class i_2(private val observer: Any?, private val kind: Int) : androidx.compose.runtime.snapshots.ObserverHandle {
    fun a() = dispose()

    override fun dispose() {
        if (kind != 25) throw UnsupportedOperationException("a0.i_2($kind) is not joined")
        synchronized(j3.o_2.c) { j3.o_2.h = j3.o_2.h - observer }
    }
}
