// Stand-in: concurrent-futures' CallbackToFutureAdapter.Resolver and Completer under the look-alike names
// app.futures.Callback2 / app.futures.Completer (story CallOperationTask's encoder case attaches its completer).
package app.futures

typealias Callback2 = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>
typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
