// Stand-in: concurrent-futures' CallbackToFutureAdapter.Resolver and its Completer under the readable names
// app.diskcache.OpaqueHolder names: Callback2.attachResultSink(completer) returns the future's debug tag.
package app.callback

interface Callback2 {
    fun attachResultSink(resultSink: ResultSink): Any?
}

/** The completer the resolver is handed: set(value), setException(error). */
interface ResultSink {
    fun set(value: Any?): Boolean
    fun setException(error: Throwable): Boolean
}
