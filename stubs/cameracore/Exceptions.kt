// Stand-in: CameraX exceptions under readable names in cameracore: CameraUnavailableException is CameraX's own,
// CameraException is CameraX's InitializationException (what CameraRepository turns an unavailable camera into).
package cameracore

typealias CameraUnavailableException = androidx.camera.core.CameraUnavailableException
typealias CameraException = androidx.camera.core.InitializationException
