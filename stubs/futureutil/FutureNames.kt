// Stand-in: camera-core's futures under the readable package futureutil: FailedFuture = ImmediateFuture's failed
// future (an already failed ListenableFuture), FutureUtils = Futures (addCallback; wrap = nonCancellationPropagating).
package futureutil

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class FailedFuture(cause: Throwable, @JvmField val kind: Int) :
    ListenableFuture<Any?> by Futures.immediateFailedFuture<Any?>(cause)

object FutureUtils {
    @JvmStatic fun addCallback(future: ListenableFuture<Any?>, callback: FutureCallback<in Any?>, executor: Executor) =
        Futures.addCallback(future, callback, executor)

    @JvmStatic fun wrap(future: ListenableFuture<Any?>?): ListenableFuture<Any?> = Futures.nonCancellationPropagating(future!!)
}
