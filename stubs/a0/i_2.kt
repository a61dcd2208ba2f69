// Stand-in: the runtime's ObserverHandle lambdas under the minified name a0.i_2; kind 25 is the handle
// Snapshot.registerApplyObserver returns: a() (dispose) takes the observer out of the apply observers under the
// snapshot lock, as the runtime's own. Kind 5 is the story media cache's key factory (ActionSuspendLambda kind 1):
// every request of a story is cached under the key of its identity (an app.story.CacheIdentity).
package a0

class i_2(private val observer: Any?, private val kind: Int) : androidx.compose.runtime.snapshots.ObserverHandle,
    androidx.media3.datasource.cache.CacheKeyFactory {
    override fun buildCacheKey(dataSpec: androidx.media3.datasource.DataSpec): String {
        if (kind != 5) throw UnsupportedOperationException("a0.i_2($kind) is not a cache key factory")
        return (observer as app.story.CacheIdentity).key
    }

    fun a() = dispose()

    override fun dispose() {
        if (kind != 25) throw UnsupportedOperationException("a0.i_2($kind) is not joined")
        synchronized(j3.o_2.c) { j3.o_2.h = j3.o_2.h - observer }
    }
}
