// Stand-in: coil's weak memory cache entry (RealWeakMemoryCache.InternalValue, internal) and its key (the public
// MemoryCache.Key) under the readable names app.bitmap.BitmapEntry and CacheKey, as app.util.MultiTypeHolder's weak
// bitmap cache (putBitmap, removeStaleBitmaps) keeps them: the bitmap's identity hash, a weak reference to it, its
// extras and the number it is ordered by (the caller passes the bitmap's allocation size).
package app.bitmap

import android.graphics.Bitmap
import java.lang.ref.WeakReference

typealias CacheKey = coil.memory.MemoryCache.Key

class BitmapEntry(val identityHash: Int, val bitmapRef: WeakReference<Bitmap>, val extras: Map<*, *>, val timestamp: Int)
