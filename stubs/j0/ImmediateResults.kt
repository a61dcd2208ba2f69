// Stand-in: CameraX's immediate futures (ImmediateFuture's value and failed forms) under the names j0.ValueResult
// and j0.ErrorResult, as ge.ChannelResult2s: each hands on to Guava's Futures.immediateFuture /
// immediateFailedFuture (the int of ErrorResult is R8's marker, not used).
package j0

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ValueResult private constructor(real: ListenableFuture<Any?>) : ge.ChannelResult2<Any?>, ListenableFuture<Any?> by real {
    companion object {
        @JvmStatic fun of(value: Any?): ValueResult = ValueResult(Futures.immediateFuture(value))
    }
}

class ErrorResult(cause: Throwable, @Suppress("UNUSED_PARAMETER") marker: Int) :
    ge.ChannelResult2<Any?>, ListenableFuture<Any?> by Futures.immediateFailedFuture(cause)
