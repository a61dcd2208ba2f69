// Stand-in: CameraX's androidx.camera.core.CameraUnavailableException under the readable name
// cameracore.CameraUnavailableException (Kotlin callers only).
package cameracore

typealias CameraUnavailableException = androidx.camera.core.CameraUnavailableException
