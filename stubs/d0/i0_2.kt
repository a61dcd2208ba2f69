// Stand-in: CameraX's androidx.camera.core.ImageCapture under the minified name d0.i0_2.
package d0

typealias i0_2 = androidx.camera.core.ImageCapture

/** takePicture(outputFileOptions, executor, onImageSaved) under the minified name F, as the story camera's shutter calls it. */
fun i0_2.F(options: m2.m_2, executor: java.util.concurrent.Executor, callback: androidx.camera.core.ImageCapture.OnImageSavedCallback) =
    takePicture(options.outputFileOptions, executor, callback)
