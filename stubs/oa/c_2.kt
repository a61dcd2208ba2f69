// Stand-in: Coil 2's RealMemoryCache (internal in Coil) under the minified name oa.c_2, around the real cache:
// a = its strong cache (g(key) = get), b = its weak cache (c = its entries by key, each an oa.f_2 with b = the
// bitmap's weak reference and c = the extras; b = operationsSinceCleanUp; j() = cleanUp). The caches are private
// fields of the real one: read through app.reflect.LibraryPrivates.
package oa

import android.graphics.Bitmap
import app.reflect.LibraryPrivates
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

class c_2(@JvmField val real: MemoryCache) {
    @JvmField val a = Strong(LibraryPrivates.field(real, "strongMemoryCache")!!)
    @JvmField val b = Weak(LibraryPrivates.field(real, "weakMemoryCache")!!)

    class Strong(private val cache: Any) {
        fun g(key: a_2): b_2? = (LibraryPrivates.call(cache, "get", key.real) as MemoryCache.Value?)?.let { b_2(it) }

        /** set(key, bitmap, extras, size), as RealMemoryCache.set hands a value on (size = the bitmap's bytes). */
        fun n(key: a_2, bitmap: Bitmap, extras: Map<String, Any>) {
            LibraryPrivates.call(cache, "set", key.real, bitmap, extras, bitmap.allocationByteCount)
        }
    }

    class Weak(private val cache: Any) {
        /** The weak entries by key, as the cache holds them now. */
        val c: LinkedHashMap<a_2, ArrayList<f_2>>
            get() {
                val entries = LinkedHashMap<a_2, ArrayList<f_2>>()
                for ((key, values) in LibraryPrivates.field(cache, "cache") as Map<*, *>) {
                    entries[a_2(key as MemoryCache.Key)] = (values as List<*>).mapTo(ArrayList()) {
                        @Suppress("UNCHECKED_CAST")
                        f_2(LibraryPrivates.call(it!!, "getBitmap") as WeakReference<Bitmap>, LibraryPrivates.call(it, "getExtras") as Map<String, Any>)
                    }
                }
                return entries
            }

        var b: Int
            get() = LibraryPrivates.field(cache, "operationsSinceCleanUp") as Int
            set(value) = LibraryPrivates.setField(cache, "operationsSinceCleanUp", value)

        fun j() {
            LibraryPrivates.call(cache, "cleanUp\$coil_base_release")
        }
    }
}

/** A weak cache entry (RealWeakMemoryCache.InternalValue): b = the bitmap's weak reference, c = the extras. */
class f_2(@JvmField val b: WeakReference<Bitmap>, @JvmField val c: Map<String, Any>)
