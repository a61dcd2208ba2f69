// Stand-in: camera-core's futures AsyncFunction (apply(input): ListenableFuture) under the readable name
// futureutil.AsyncFunction (of Any?).
package futureutil

typealias AsyncFunction = androidx.camera.core.impl.utils.futures.AsyncFunction<Any?, Any?>
