// Stand-in: concurrent-futures' CallbackToFutureAdapter.Completer and Resolver under the readable names
// futures.Completer / futures.CompleterResolver (of Any?).
package futures

typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>

typealias CompleterResolver = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>
