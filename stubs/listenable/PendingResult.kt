// Stand-in: Guava's ListenableFuture under the readable name listenable.PendingResult (of Any?).
package listenable

typealias PendingResult = com.google.common.util.concurrent.ListenableFuture<Any?>
