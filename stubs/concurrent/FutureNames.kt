// Stand-in: future names app.dispatch5.TypedDelegate kind 16 reads: ResultSink = CallbackToFutureAdapter.Completer,
// CancellableFuture = a java.util.concurrent.Future (cancel).
package concurrent

typealias ResultSink = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
typealias CancellableFuture = java.util.concurrent.Future<*>
