// Stand-in: Coil 2's image loader (coil.ImageLoader; RealImageLoader in the minified build) under the minified
// name fa.l, around the real loader ([loader]); of(loader) gives one wrapper per real loader. g is the loader's
// coroutine scope (scope under its readable name), on which the minified code starts loads: like RealImageLoader's own scope, a SupervisorJob on
// the main dispatcher; j = its components' interceptors.
package fa

import coil.ImageLoader
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class l private constructor(@JvmField val loader: ImageLoader) {
    @JvmField val g: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val scope: CoroutineScope get() = g

    /** The loader's context (RealImageLoader.context), which its SystemCallbacks register with. */
    val a: android.content.Context get() = app.reflect.LibraryPrivates.field(loader, "context") as android.content.Context

    /** The loader's components (its keyers are read as c). */
    val i: coil.ComponentRegistry get() = loader.components

    /** The loader's memory cache, as RealImageLoader keeps it (a lazy), around the real cache. */
    val c: Lazy<oa.c_2?> = lazy { loader.memoryCache?.let { oa.c_2(it) } }

    /** The loader's interceptors (components.interceptors), the chain RealImageLoader runs a request through. */
    val j: List<coil.intercept.Interceptor> get() = loader.components.interceptors

    companion object {
        private val wrappers = WeakHashMap<ImageLoader, l>()

        @JvmStatic
        fun of(loader: ImageLoader): l = synchronized(wrappers) { wrappers.getOrPut(loader) { l(loader) } }
    }
}
