// Stand-in: Coil 2's EngineInterceptor (coil.intercept.EngineInterceptor, internal in Coil) under the minified name
// la.h_2, around the real interceptor ([real]), as the story pool's kind 2 (EngineInterceptor.intercept's body)
// reads it: b = its SystemCallbacks (a = the image loader's weak reference, b = the registered application context,
// b() = shutdown; registered as the real callbacks' ComponentCallbacks2), d = its MemoryCacheService (b = the image
// loader), and the static b(loader, request, mappedData, options, eventListener) = its private execute, whose
// ExecuteResult is la.a_2. The private members are read through app.reflect.LibraryPrivates.
package la

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.reflect.LibraryPrivates
import coil.ImageLoader
import java.lang.ref.WeakReference

class h_2(@JvmField val real: Any) {
    @JvmField val b = Callbacks(LibraryPrivates.field(real, "systemCallbacks")!!)
    @JvmField val d = CacheService(LibraryPrivates.field(real, "memoryCacheService")!!)

    /** SystemCallbacks: a = the loader (as fa.l), b = the application it registered with, b() = shutdown. */
    class Callbacks(private val callbacks: Any) : ComponentCallbacks2 {
        val a: WeakReference<fa.l?>
            get() = WeakReference((LibraryPrivates.field(callbacks, "_imageLoader") as WeakReference<*>).get()
                ?.let { fa.l.of(it as ImageLoader) })

        var b: Context?
            get() = LibraryPrivates.field(callbacks, "application") as Context?
            set(value) = LibraryPrivates.setField(callbacks, "application", value)

        fun b() {
            LibraryPrivates.call(callbacks, "shutdown")
        }

        override fun onTrimMemory(level: Int) {
            (callbacks as ComponentCallbacks2).onTrimMemory(level)
        }

        override fun onConfigurationChanged(newConfig: Configuration) = (callbacks as ComponentCallbacks2).onConfigurationChanged(newConfig)

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onLowMemory() = (callbacks as ComponentCallbacks2).onLowMemory()
    }

    /** MemoryCacheService: b = the image loader (as fa.l). */
    class CacheService(service: Any) {
        @JvmField val b: Any? = (LibraryPrivates.field(service, "imageLoader") as ImageLoader?)?.let { fa.l.of(it) }
    }

    companion object {
        /** execute(request, mappedData, options, eventListener): the decoded result. */
        @JvmStatic
        suspend fun b(loader: h_2, request: qa.i_2, mappedData: Any?, options: qa.m_2, eventListener: fa.c_2): Any? =
            a_2(LibraryPrivates.callSuspend(loader.real, "execute", request.request, mappedData, options, eventListener)!!)
    }
}

/** EngineInterceptor.ExecuteResult: a = drawable, b = isSampled, c = dataSource, d = diskCacheKey. */
class a_2(private val real: Any) {
    val a: android.graphics.drawable.Drawable get() = LibraryPrivates.call(real, "getDrawable") as android.graphics.drawable.Drawable
    val b: Boolean get() = LibraryPrivates.call(real, "isSampled") as Boolean
    val c: coil.decode.DataSource get() = LibraryPrivates.call(real, "getDataSource") as coil.decode.DataSource
    val d: String? get() = LibraryPrivates.call(real, "getDiskCacheKey") as String?
}
