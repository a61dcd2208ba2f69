// Stand-in: Guava's ListenableFuture (of Any?) under the readable name listenable.ListenableResult.
package listenable

typealias ListenableResult = com.google.common.util.concurrent.ListenableFuture<Any?>
