// Stand-in: Media3's SimpleCache (final) under the minified name n7.o_2, around a real SimpleCache ([cache]) over
// [directory] with [evictor] and no database. Minified members: e() = checkInitialization, m() = release,
// i(key) = getCachedSpans, p(span) = removeSpan, x = released. It is also a media3 Cache (app.cache.PageCache), handing
// every Cache call to [cache]; callers holding it as a Cache reach j/i/p/x through the extensions in CacheJoins.kt.
package n7

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.SimpleCache
import java.io.File
import java.util.NavigableSet

class o_2 private constructor(@JvmField val cache: SimpleCache) : Cache by cache {
    @Suppress("DEPRECATION")
    constructor(directory: File, evictor: CacheEvictor) : this(SimpleCache(directory, evictor))

    @JvmField var x: Boolean = false

    fun e() = cache.checkInitialization()
    fun m() { if (!x) { x = true; cache.release() } }
    override fun release() = m()
    fun i(key: String): NavigableSet<CacheSpan> = cache.getCachedSpans(key)
    fun p(span: CacheSpan) = cache.removeSpan(span)
}
