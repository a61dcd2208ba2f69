// Stand-in: Guava's function-to-AsyncFunction adapter under the minified name ia.g_2 (the camera provider's future).
package ia

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class g_2(private val function: Function1<Any?, Any?>) : AsyncFunction<Any?, Any?> {
    override fun apply(input: Any?): ListenableFuture<Any?> = Futures.immediateFuture(function(input))
}
