// Stand-in: CameraX's androidx.camera.core.ImageCapture under the minified name d0.i0_2.
package d0

typealias i0_2 = androidx.camera.core.ImageCapture
