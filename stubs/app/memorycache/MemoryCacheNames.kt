// Stand-in: coil's strong memory cache under the readable names app.diskcache.OpaqueHolder (an R8 pool) names:
// ConnectionListener = StrongMemoryCache (get, set, trim), Story = its value (the bitmap and its extras).
package app.memorycache

import android.graphics.Bitmap

class Story(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<*, *>)

interface ConnectionListener {
    fun get(key: app.bitmap.CacheKey): Story?
    fun put(key: app.bitmap.CacheKey, bitmap: Bitmap, extras: Map<*, *>)
    fun trim(level: Int)
}
