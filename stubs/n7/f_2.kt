// Stand-in: Media3's CacheKeyFactory under the minified name n7.f_2: b(dataSpec) = buildCacheKey. asReal() hands
// it to Media3.
package n7

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory

interface f_2 {
    fun b(key: DataSpec): String

    fun asReal(): CacheKeyFactory = CacheKeyFactory { spec -> b(spec) }
}
