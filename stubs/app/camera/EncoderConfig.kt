// Stand-in: CameraX's SurfaceRequest under the look-alike name app.camera.EncoderConfig (story CallOperationTask's
// encoder case reads its dynamic range, resolution and frameRateRange = the expected frame rate).
package app.camera

typealias EncoderConfig = androidx.camera.core.SurfaceRequest

val EncoderConfig.frameRateRange: android.util.Range<Int> get() = expectedFrameRate
