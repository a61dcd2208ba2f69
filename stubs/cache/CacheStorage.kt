// Stand-in: the story media cache as app.dispatch5.TypedDelegate kind 4 serves it under a lease (each call checked by
// app.story.CacheManager before it reaches the media3 Cache): the pool's member names for media3's Cache calls
// (getCacheResource = startReadWriteNonBlocking, waitForCacheResource = startReadWrite, getCacheFile = startFile,
// commitFile, releaseCacheResource = releaseHoleSpan, putEntry = applyContentMetadataMutations, getContentMetadata).
package cache

import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.ContentMetadataMutations
import java.io.File

interface CacheStorage {
    fun getCacheResource(position: Long, length: Long, key: String): CacheSpan?
    fun waitForCacheResource(position: Long, length: Long, key: String): CacheSpan
    fun getCacheFile(position: Long, length: Long, key: String): File
    fun commitFile(file: File, length: Long)
    fun releaseCacheResource(resource: CacheSpan)
    fun putEntry(key: String, mutations: ContentMetadataMutations)
    fun getContentMetadata(key: String): ContentMetadata
}
