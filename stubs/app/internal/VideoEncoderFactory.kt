// Stand-in: the video encoder holder (CameraX's encoder, private to camera-video) under the name
// app.internal.VideoEncoderFactory; DispatchTask kind 18 sets its input surface on the sink. Story
// CallOperationTask's encoder case (VideoEncoderSession.configure) reads its two executors and keeps the encoder
// it builds; the surface callback keeps the active surface.
package app.internal

open class VideoEncoderFactory(@JvmField var sink: Any?) {
    @JvmField var encoderExecutor: Any? = null
    @JvmField var sequentialExecutor: Any? = null
    @JvmField var videoEncoder: Any? = null
    @JvmField var activeSurface: Any? = null
}
