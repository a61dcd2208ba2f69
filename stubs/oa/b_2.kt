// Stand-in: Coil 2's MemoryCache.Value under the minified name oa.b_2, around the real value: a = bitmap, b = extras.
package oa

import android.graphics.Bitmap
import coil.memory.MemoryCache

class b_2(@JvmField val real: MemoryCache.Value) {
    constructor(bitmap: Bitmap, extras: Map<String, Any>) : this(MemoryCache.Value(bitmap, extras))

    val a: Bitmap get() = real.bitmap
    val b: Map<String, Any> get() = real.extras
}
