// Stand-in: Guava's AsyncFunction and Futures and concurrent-futures' resolver future under the readable names
// app.diskcache.OpaqueHolder names: ChannelInfo.apply(input) is AsyncFunction.apply, FutureUtils.immediate
// Futures.immediateFuture (an already completed app.future.ChannelResult2), ListFuture the adapter's future, whose
// resultSink is the completer attached once.
package app.concurrent

interface ChannelInfo {
    fun apply(input: Any?): app.future.ChannelResult2
}

object FutureUtils {
    @JvmStatic fun immediate(value: Any?): app.future.ChannelResult2 = app.future.ChannelResult2(value)
}

class ListFuture {
    @JvmField var resultSink: app.callback.ResultSink? = null
}
