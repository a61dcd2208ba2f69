// Stand-in: concurrent-futures' CallbackToFutureAdapter under the readable name camera.CallbackFutures:
// fromResolver(resolver) = getFuture(resolver).
package camera

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

object CallbackFutures {
    @JvmStatic
    fun <T> fromResolver(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture(resolver)
}
