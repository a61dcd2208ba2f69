// Stand-in: Coil 2's image loader (coil.ImageLoader; RealImageLoader in the minified build) under the minified
// name fa.l. g is the loader's coroutine scope, on which the minified code starts loads: like RealImageLoader's own
// scope, one SupervisorJob on the main dispatcher, here kept per loader.
package fa

import coil.ImageLoader
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

typealias l = ImageLoader

private val scopes = WeakHashMap<ImageLoader, CoroutineScope>()

val ImageLoader.g: CoroutineScope
    get() = synchronized(scopes) {
        scopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }
    }
