// Stand-in: concurrent-futures' CallbackToFutureAdapter.Completer and Resolver (of Any?) under the readable package
// completer, as app.story.DispatchingCallback attaches its completer.
package completer

typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>

typealias Resolver = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>
