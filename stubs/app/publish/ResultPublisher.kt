// Stand-in: Guava's Futures.propagate under the readable name that DispatchTask kind 23 calls: once the future
// completes its value goes to the sink.
package app.publish

import app.result.ResultSink
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

object ResultPublisher {
    @JvmStatic fun publish(future: ListenableFuture<*>, sink: ResultSink) {
        future.addListener({ sink.set(future.get()) }, MoreExecutors.directExecutor())
    }
}
