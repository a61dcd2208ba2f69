// Stand-in: CameraX's futures AsyncFunction under the minified name j0.a_2.
package j0

typealias a_2<I, O> = androidx.camera.core.impl.utils.futures.AsyncFunction<I, O>
