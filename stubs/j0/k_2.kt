// Stand-in: Guava's Futures under the minified name j0.k_2: j = transformAsync, the result as a j0.b_2.
package j0

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object k_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun j(input: ListenableFuture<*>?, function: AsyncFunction<Any?, Any?>, executor: Executor): b_2 =
        Transformed(Futures.transformAsync(input!! as ListenableFuture<Any?>, function, executor))

    private class Transformed(future: ListenableFuture<Any?>) : b_2, ListenableFuture<Any?> by future
}
