// Stand-in: Guava's ListenableFuture (an immediate one) under the readable name app.future.ChannelResult2.
package app.future

class ChannelResult2(@JvmField val value: Any?) : java.util.concurrent.Future<Any?> {
    override fun cancel(mayInterruptIfRunning: Boolean) = false
    override fun isCancelled() = false
    override fun isDone() = true
    override fun get(): Any? = value
    override fun get(timeout: Long, unit: java.util.concurrent.TimeUnit): Any? = value
}
