// Stand-in: Guava's Futures.immediateFuture under the readable name app.image.ImageVectors.wrap (DispatchTask
// kind 23).
package app.image

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object ImageVectors {
    @JvmStatic fun <T> wrap(value: T): ListenableFuture<T> = Futures.immediateFuture(value)
}
