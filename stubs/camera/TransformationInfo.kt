// Stand-in: CameraX's SurfaceRequest.TransformationInfo under the readable name camera.TransformationInfo (Kotlin
// callers only).
package camera

typealias TransformationInfo = androidx.camera.core.SurfaceRequest.TransformationInfo
