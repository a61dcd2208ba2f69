// Stand-in: camera-video's MediaSpec under the look-alike name app.media.CameraInfo (story CallOperationTask's
// encoder case): spec = its video spec.
package app.media

typealias CameraInfo = androidx.camera.video.MediaSpec

val CameraInfo.spec: androidx.camera.video.VideoSpec get() = videoSpec
