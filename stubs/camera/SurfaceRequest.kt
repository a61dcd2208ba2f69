// Stand-in: CameraX's androidx.camera.core.SurfaceRequest under the readable name camera.SurfaceRequest (Kotlin
// callers only).
package camera

typealias SurfaceRequest = androidx.camera.core.SurfaceRequest
