package media

import androidx.media3.datasource.cache.Cache
import app.story.CacheLease

/**
 * The story media cache as one story's lease sees it (ActionSuspendLambda kind 1 hands it to the cache data
 * source and its sink): the store's cache, with the [lease] the reads and writes are made under.
 */
class LeasedCache(cache: Cache, val lease: CacheLease) : Cache by cache
