// Stand-in: CameraX's InitializationException (what CameraRepository turns an unavailable camera into) under the
// readable name cameracore.CameraException (Kotlin callers only).
package cameracore

typealias CameraException = androidx.camera.core.InitializationException
