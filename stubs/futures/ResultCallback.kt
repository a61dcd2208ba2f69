// Stand-in: camera-core's FutureCallback under the readable name futures.ResultCallback (of Any?).
package futures

typealias ResultCallback = androidx.camera.core.impl.utils.futures.FutureCallback<Any?>
