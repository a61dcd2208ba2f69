// Stand-in: concurrent-futures' CallbackToFutureAdapter under the readable name adapter.FutureAdapter
// (app.story.DispatchingCallback's capture-session case: getFuture(resolver)).
package adapter

typealias FutureAdapter = androidx.concurrent.futures.CallbackToFutureAdapter
