// Stand-in: Media3 Cache members under the minified names that lowered Kotlin calls on a Cache (app.cache.PageCache)
// holding an n7.o_2: j() = keys, i(key) = getCachedSpans, p(span) = removeSpan, x = released.
package n7

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheSpan
import java.util.NavigableSet

fun Cache.j(): Set<String> = keys

fun Cache.i(key: String): NavigableSet<CacheSpan> = getCachedSpans(key)

fun Cache.p(span: CacheSpan) = removeSpan(span)

/** Only an n7.o_2 knows it was released; any other cache counts as open. */
val Cache.x: Boolean get() = (this as? o_2)?.x ?: false
