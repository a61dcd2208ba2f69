// Stand-in: Media3's CacheDataSource.Factory under the minified name d0.a1_2, as ActionSuspendLambda kind 1
// fills it field by field (d0.a1_2 is also Coil's interceptor chain in this build: this one carries the number).
// d = cache read factory, c = cache, f = cache key factory, a = flags, v = upstream factory, e = cache write
// sink factory, b = whether the factory is used for downloading only; build() hands on to the real factory.
package d0

import androidx.media3.datasource.DataSink
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory

class a1_3 {
    @JvmField var d: DataSource.Factory? = null
    @JvmField var c: Cache? = null
    @JvmField var f: CacheKeyFactory? = null
    @JvmField var a: Int = 0
    @JvmField var v: DataSource.Factory? = null
    @JvmField var e: DataSink.Factory? = null
    @JvmField var b: Boolean = false

    fun build(): CacheDataSource {
        val factory = CacheDataSource.Factory().setCache(requireNotNull(c)).setFlags(a)
        d?.let { factory.setCacheReadDataSourceFactory(it) }
        f?.let { factory.setCacheKeyFactory(it) }
        factory.setUpstreamDataSourceFactory(v)
        factory.setCacheWriteDataSinkFactory(e)
        return factory.createDataSource()
    }
}
