// Stand-in: the video encoder holder (CameraX's encoder, private to camera-video) under the name
// app.internal.VideoEncoderFactory; DispatchTask kind 18 sets its input surface on the sink.
package app.internal

open class VideoEncoderFactory(@JvmField var sink: Any?)
