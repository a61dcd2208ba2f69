// Stand-in: CameraX's SurfaceRequest.TransformationInfoListener under the readable name
// camera.TransformationInfoListener (Kotlin callers only).
package camera

typealias TransformationInfoListener = androidx.camera.core.SurfaceRequest.TransformationInfoListener
