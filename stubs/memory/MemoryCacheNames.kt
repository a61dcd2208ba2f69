// Stand-in: Coil 2's strong memory cache internals (internal to coil) under the readable package memory, as
// app.runtime.MultiTask's copy of RealStrongMemoryCache (kind 20) uses them: MemoryStore = StrongMemoryCache (lookup =
// get, store = set, onTrimMemory = trimMemory), CacheKey/CachedValue = the public MemoryCache.Key/Value, CacheEntry =
// its InternalValue (bitmap, extras, size), BoundedCache = its LruCache (sized by the entries' sizes; an evicted entry
// goes on to the owner's weak cache, a weakref.WeakCache held in the owner's data).
package memory

import android.graphics.Bitmap
import android.util.LruCache

typealias CacheKey = coil.memory.MemoryCache.Key

typealias CachedValue = coil.memory.MemoryCache.Value

interface MemoryStore {
    fun lookup(key: CacheKey?): CachedValue?
    fun store(key: CacheKey?, bitmap: Bitmap, map: Map<*, *>)
    fun onTrimMemory(level: Int)
}

class CacheEntry(@JvmField val bitmap: Bitmap, extras: Map<*, *>, @JvmField val size: Int) {
    @Suppress("UNCHECKED_CAST")
    @JvmField val extras: Map<String, Any> = extras as Map<String, Any>
}

class BoundedCache(maxSize: Int, @JvmField val owner: app.runtime.MultiTask) : LruCache<CacheKey?, CacheEntry>(maxSize) {
    override fun sizeOf(key: CacheKey?, value: CacheEntry): Int = value.size

    override fun entryRemoved(evicted: Boolean, key: CacheKey?, oldValue: CacheEntry, newValue: CacheEntry?) {
        (owner.data as weakref.WeakCache).put(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }
}
