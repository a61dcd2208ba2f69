/*
 * Groups a cache key with its media spec and data source factory.
 */
package app.story

import app.dispatch3.EncoderCallback

data class StoryCachedMedia(
    val cacheKey: String,
    val imageModel: MediaSourceSpec,
    val dataSourceFactory: EncoderCallback
)
