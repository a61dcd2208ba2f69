// Stand-in: Coil 2's WeakMemoryCache (internal to coil) under the readable name weakref.WeakCache: put = set(key,
// bitmap, extras, size). Nothing in the build makes one.
package weakref

import android.graphics.Bitmap

interface WeakCache {
    fun put(key: coil.memory.MemoryCache.Key?, bitmap: Bitmap, extras: Map<*, *>, size: Int)
}
