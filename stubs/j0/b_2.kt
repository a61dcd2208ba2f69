// Stand-in: Guava's ListenableFuture under the minified name j0.b_2 (the camera provider's future): get() the
// value, a(listener, executor) = addListener.
package j0

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

interface b_2 : ListenableFuture<Any?> {
    fun a(listener: Runnable, executor: Executor) = addListener(listener, executor)
}
