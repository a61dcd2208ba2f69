// Stand-in: CameraX's SurfaceRequest, its TransformationInfo and TransformationInfoListener under readable names in
// camera (Kotlin callers only).
package camera

typealias SurfaceRequest = androidx.camera.core.SurfaceRequest
typealias TransformationInfo = androidx.camera.core.SurfaceRequest.TransformationInfo
typealias TransformationInfoListener = androidx.camera.core.SurfaceRequest.TransformationInfoListener
