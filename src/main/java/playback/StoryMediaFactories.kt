package playback

import android.net.Uri
import androidx.media3.datasource.DataSink
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSink
import app.story.CacheLease
import app.story.LeasedDataSource
import media.LeasedCache

/** The cache write side of a story's data source: kind 1 = a CacheDataSink into the leased [cache]. */
class CacheSinkFactory(private val kind: Int, private val cache: LeasedCache, private val lease: CacheLease) : DataSink.Factory {
    override fun createDataSink(): DataSink = when (kind) {
        1 -> CacheDataSink.Factory().setCache(cache).createDataSink()
        else -> throw UnsupportedOperationException("CacheSinkFactory kind $kind")
    }
}

/** A story's data sources: kind 2 = the cache data source of [cacheFactory], bound to [uri] under [lease]. */
class StoryDataSourceFactory(
    private val cacheFactory: d0.a1_3,
    private val lease: CacheLease,
    private val uri: Uri,
    private val kind: Int,
) : DataSource.Factory {
    override fun createDataSource(): DataSource = when (kind) {
        2 -> LeasedDataSource(cacheFactory.build(), lease, uri)
        else -> throw UnsupportedOperationException("StoryDataSourceFactory kind $kind")
    }
}
